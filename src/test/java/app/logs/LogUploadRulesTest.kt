/*
 * Exercises FileLogger and LogUploader directly, with no app screen. Both share one single-thread
 * executor, so each step is submitted to it and awaited, which keeps writes, uploads and closes in
 * order. The batch files in the logger's directory are counted to see what was rolled over, kept
 * or dropped.
 */
package app.logs

import app.files.FilePersistenceConfig
import app.tracking.LogSource
import gzip.GzipInterceptor
import java.io.File
import java.nio.file.Files
import java.util.concurrent.Executors
import logging.Logger
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandIns
import upload.request.UploadRequest

/** The rules the log uploads rest on: batch roll-over, retry after a failed upload, old-file cleanup. */
@RunWith(RobolectricTestRunner::class)
class LogUploadRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    private val executor = Executors.newSingleThreadScheduledExecutor()
    private val logger = FileLogger(Files.createTempDirectory("logs").toFile(), executor, "test", System::currentTimeMillis)
    private val uploader = LogUploader(
        logger,
        UploadRequest(StandIns.collector.intake, "token", "android", "1", OkHttpClient.Builder().addInterceptor(GzipInterceptor()).build(), Logger),
        FilePersistenceConfig(),
        executor,
        System::currentTimeMillis
    )

    private fun logErrors(count: Int, size: Int) {
        repeat(count) { logger.logError("x".repeat(size) + it, LogSource.LOGGER, null, emptyMap()) }
        // The executor runs its tasks in order, so once this empty task completes, every logError
        // queued before it has been written.
        executor.submit {}.get()
    }

    private fun batches(): List<File> = logger.directory.listFiles()!!.toList()

    @Test
    fun aBatchRollsOverPastItsSizeLimit() {
        // Six entries of about 100 000 characters each, 600 000 in all, must end up in exactly two
        // batch files.
        logErrors(6, 100_000)
        assertEquals(2, batches().size)
    }

    @Test
    fun aFailedUploadIsKeptAndSentNextRoundWhileOldBatchesAreDropped() {
        logErrors(1, 10)
        executor.submit { uploader.uploadAll() }.get()
        // This is the baseline, taken after a successful upload, because the collector may already
        // hold uploads from other tests.
        val sent = StandIns.collector.uploads().size
        logErrors(1, 10)
        // With the intake answering 500 the batch stays on disk; the finally block restores 202
        // even if the assertion fails, since later steps and tests share the collector.
        StandIns.collector.intakeStatus = 500
        try {
            executor.submit { uploader.uploadAll() }.get()
            assertEquals(1, batches().size)
        } finally {
            StandIns.collector.intakeStatus = 202
        }
        // On the next round the kept batch goes through: no files are left and exactly one more
        // upload has arrived.
        executor.submit { uploader.uploadAll() }.get()
        assertTrue(batches().isEmpty())
        assertEquals(sent + 1, StandIns.collector.uploads().size)

        logErrors(1, 10)
        executor.submit { FileLogger.closeStream(logger) }.get()
        // The stream is closed first so the batch is a finished file. Its modified time is then
        // set 1 ms past oldFileThreshold, so uploadAll deletes it without sending it and the count
        // stays at sent + 1.
        batches().single().setLastModified(System.currentTimeMillis() - FilePersistenceConfig().oldFileThreshold - 1)
        executor.submit { uploader.uploadAll() }.get()
        assertTrue(batches().isEmpty())
        assertEquals(sent + 1, StandIns.collector.uploads().size)
    }
}
