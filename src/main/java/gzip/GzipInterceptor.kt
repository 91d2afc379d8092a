/*
 * Gzips request bodies. A request with a body and no Content-Encoding header is rebuilt with gzip
 * encoding around a GzipRequestBody. Any other request passes through unchanged.
 */
package gzip

import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Interceptor to allow OkHttp request bodies to be gzipped.
 */
class GzipInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody: RequestBody? = request.body
        
        // Skipping requests that already declare an encoding keeps a body from being compressed
        // twice.
        return if (requestBody == null || request.header("Content-Encoding") != null) {
            chain.proceed(request)
        } else {
            val gzippedRequest = request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method, GzipRequestBody(requestBody))
                .build()
            chain.proceed(gzippedRequest)
        }
    }
}
