/*
 * Tags every request that passes through with an Accept-Language header holding the language given
 * at construction.
 */
package api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class AcceptLanguageInterceptor(
    private val language: String
) : Interceptor {

    override fun intercept(
        chain: Interceptor.Chain
    ): Response {
        // addHeader appends, so an existing Accept-Language value stays on the request.
        val request = chain
            .request()
            .newBuilder()
            .addHeader("Accept-Language", language)
            .build()

        return chain.proceed(request)
    }

}
