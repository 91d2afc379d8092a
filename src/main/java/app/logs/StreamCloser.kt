/*
 * A thread that closes the logger's stream when run, and skips it if the stream is null.
 */
package app.logs

class StreamCloser(val logger: FileLogger) : Thread() {
    override fun run() {
        logger.stream?.close()
    }
}
