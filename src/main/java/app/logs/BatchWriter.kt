/*
 * Appends one entry to the logger's current batch file. A new file is created and opened with a
 * JSON batch array prefix. A file over the size limit triggers closeStream and a fresh prefixed
 * file.
 */
package app.logs

import java.io.File

class BatchWriter(val logger: FileLogger, val entry: String) : () -> Unit {
    override fun invoke() {
        var file = logger.currentFile()
        var needPrefix = false

        if (!file.exists()) {
            file.createNewFile()
            logger.write(file, "{\"batch\":[".toByteArray())
            needPrefix = true
        }

        // Start a new batch file once the current one grows past the size limit.
        if (file.length() > 475000L) {
            FileLogger.closeStream(logger)
            val nextFile = logger.currentFile()
            nextFile.createNewFile()
            logger.write(nextFile, "{\"batch\":[".toByteArray())
            file = nextFile
            needPrefix = true
        }

        // Only the first entry after a prefix skips the comma, so later appends look like
        // ",{...}".
        logger.write(file, "${if (needPrefix) "" else ","}${entry}".toByteArray())
    }
}
