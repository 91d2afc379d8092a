/*
 * Stamps every request with a Device-UUID header carrying the identifier given at construction,
 * then continues the chain.
 */
package api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class DeviceUuidInterceptor(private val deviceUuid: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader("Device-UUID", deviceUuid)
                .build()
        )
    }

}
