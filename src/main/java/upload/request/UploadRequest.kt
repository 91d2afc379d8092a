package upload.request

import a8.c_2
import gzip.BaseUploadRequest
import ih.v_2
import java.util.Locale
import ud.g_2
import e8.a_2 as InternalLogger

internal class UploadRequest : BaseUploadRequest {
    // 1 for the spans endpoint, 0 for the logs endpoint
    val variant: Int

    /**
     * Spans request: posts plain UTF-8 text to the URL endpoint/api/v2/spans.
     */
    constructor(endpoint: String, clientToken: String, source: String,
        sdkVersion: String, callFactory: v_2) : super(
        String.format(Locale.US, "%s/api/v2/%s", endpoint, "spans"), clientToken, source, sdkVersion,
        callFactory, "text/plain;charset=UTF-8", c_2.a
    ) {
        variant = 1
    }

    /**
     * Logs request: posts JSON to the URL endpoint/api/v2/logs, using the given logger.
     */
    constructor(endpoint: String, clientToken: String, source: String,
        sdkVersion: String, callFactory: v_2, internalLogger: InternalLogger) : super(
        String.format(Locale.US, "%s/api/v2/%s", endpoint, "logs"), clientToken, source, sdkVersion,
        callFactory, "application/json", internalLogger
    ) {
        variant = 0
    }

    override val extraAttributes: Map<String, Any>
        get() = when (variant) {
            // Only log uploads add ddsource, set to this request's source; spans send nothing
            // extra.
            0 -> a4.a_2.j0(g_2("ddsource", source))
            else -> emptyMap()
        }
}
