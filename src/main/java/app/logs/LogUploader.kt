package app.logs

import app.files.FilePersistenceConfig
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import upload.request.UploadRequest

/**
 * Every recentDelayMs, on the logger's executor: ends the current batch (FlushTask), deletes batch
 * files older than oldFileThreshold, and, given a request, uploads the others oldest first (closed with "]}"); a file
 * is deleted once the intake accepts it and kept for the next round otherwise.
 */
internal class LogUploader(
    private val logger: FileLogger,
    private val request: UploadRequest?,
    private val config: FilePersistenceConfig,
    private val executor: ScheduledExecutorService,
    private val clock: () -> Long,
) {
    fun start() {
        executor.scheduleWithFixedDelay(::uploadAll, config.recentDelayMs, config.recentDelayMs, TimeUnit.MILLISECONDS)
    }

    fun uploadAll() {
        FlushTask(logger)()
        val files = logger.directory.listFiles()?.sortedBy { it.lastModified() } ?: return
        for (file in files) {
            if (clock() - file.lastModified() > config.oldFileThreshold) {
                file.delete()
            } else if (request?.upload(file.readBytes() + "]}".toByteArray()) == true) {
                file.delete()
            }
        }
    }
}
