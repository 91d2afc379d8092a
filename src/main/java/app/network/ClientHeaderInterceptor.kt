/*
 * Rebuilds each outgoing request with two fixed identifying headers before passing it on down the
 * OkHttp chain.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the client name and version headers to every request
 * */
object ClientHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain) : Response {
        val originalRequest = chain.request()
        val builder: Request.Builder =  originalRequest.newBuilder()
        // addHeader appends, so a header with the same name already on the request is kept as
        // well.
        builder.addHeader("x-draralin-client-name",  "onsite-organizer-android")
        builder.addHeader("x-draralin-client-version",  "1.2.3")
        return chain.proceed(builder.build())
    }
}
