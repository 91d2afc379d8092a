/*
 * Invoked as a task, it closes the logger's stream through FileLogger.closeStream.
 */
package app.logs

class FlushTask(val logger: FileLogger) : () -> Unit {
    override fun invoke() {
        FileLogger.closeStream(logger)
    }
}
