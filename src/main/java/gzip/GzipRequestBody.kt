package gzip

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Decorator of a [RequestBody] that wraps that body with a gzipped sink.
 */
class GzipRequestBody(private val delegate: RequestBody) : RequestBody() {

    /**
     * The compressed length is not known in advance, so -1 is returned.
     */
    override fun contentLength(): Long {
        return -1
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        // Only the gzip sink is buffered, so the delegate writes uncompressed bytes into it.
        val gzipSink = GzipSink(sink).buffer()
        delegate.writeTo(gzipSink)
        // Closing writes the gzip trailer; without it the body would be cut short.
        gzipSink.close()
    }
}
