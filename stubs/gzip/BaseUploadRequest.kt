package gzip

import java.io.IOException
import logging.Logger
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Stand-in for the logs/traces client's base upload request (not served): POSTs one batch to url
 * with the client token, source and version headers and extraAttributes as query parameters; a
 * GzipInterceptor on the client gzips the body. True when the intake accepted it.
 */
abstract class BaseUploadRequest(
    val url: String,
    val clientToken: String,
    val source: String,
    val sdkVersion: String,
    private val callFactory: OkHttpClient,
    private val contentType: String,
    private val internalLogger: Logger,
) {
    abstract val extraAttributes: Map<String, Any>

    fun upload(data: ByteArray): Boolean {
        val target = url.toHttpUrl().newBuilder()
            .apply { extraAttributes.forEach { (key, value) -> addQueryParameter(key, value.toString()) } }
            .build()
        val request = Request.Builder().url(target)
            .header("Client-Token", clientToken)
            .header("Origin-Source", source)
            .header("Origin-Version", sdkVersion)
            .post(data.toRequestBody(contentType.toMediaType()))
            .build()
        return try {
            callFactory.newCall(request).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            internalLogger.error(e)
            false
        }
    }
}
