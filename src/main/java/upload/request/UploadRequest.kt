/*
 * Upload requests for two endpoints, built on BaseUploadRequest. The first constructor targets the
 * spans path with "text/plain;charset=UTF-8" and InternalLogger. The second targets the logs path
 * with "application/json" and a logger from the caller. variant records which constructor ran and
 * chooses extraAttributes.
 */
package upload.request

import gzip.BaseUploadRequest
import okhttp3.OkHttpClient
import java.util.Locale
import logging.Logger as InternalLogger

internal class UploadRequest : BaseUploadRequest {
    // 1 for the spans endpoint, 0 for the logs endpoint
    val variant: Int

    /**
     * For endpoint "host" the URL becomes "host/api/v2/spans"; Locale.US makes the formatting the
     * same on every device locale.
     */
    constructor(endpoint: String, clientToken: String, source: String,
        sdkVersion: String, callFactory: OkHttpClient) : super(
        String.format(Locale.US, "%s/api/v2/%s", endpoint, "spans"), clientToken, source, sdkVersion,
        callFactory, "text/plain;charset=UTF-8", InternalLogger
    ) {
        variant = 1
    }

    constructor(endpoint: String, clientToken: String, source: String,
        sdkVersion: String, callFactory: OkHttpClient, internalLogger: InternalLogger) : super(
        String.format(Locale.US, "%s/api/v2/%s", endpoint, "logs"), clientToken, source, sdkVersion,
        callFactory, "application/json", internalLogger
    ) {
        variant = 0
    }

    /**
     * Only logs requests add a ddsource entry holding source; spans requests get an empty map.
     */
    override val extraAttributes: Map<String, Any>
        get() = when (variant) {
            0 -> mapOf(Pair("ddsource", source))
            else -> emptyMap()
        }
}
