/*
 * start launches three coroutines on the analytics scope: a schedule job, write on the file IO
 * dispatcher and upload on the network IO dispatcher. put and flush only offer strings to
 * writeChannel, and write works through them one at a time. When enough events have piled up, or a
 * flush marker arrives, write sends a signal to uploadChannel, and upload answers each signal with
 * one pass over all stored batch files. Strings put before start wait in the channel. A shutdown
 * hook is registered as soon as the pipeline is constructed.
 */
package app.analytics

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.HTTPClient
import com.segment.analytics.kotlin.core.RequestFactory
import com.segment.analytics.kotlin.core.Storage
import com.segment.analytics.kotlin.core.parseFilePaths
import com.segment.analytics.kotlin.core.reportInternalError
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The destination's batching: events written to writeChannel are stored in the analytics storage's
 * batch files; after flushCount events or a "#!flush" the batches are rolled over and uploaded
 * (gzipped by HTTPClient) to apiHost. A batch that fails to upload is kept for the next flush.
 */
class EventPipeline(
    private val analytics: Analytics,
    writeKey: String,
    requestFactory: RequestFactory,
    var apiHost: String,
    private val flushCount: Int,
    val flushIntervalInMillis: Long,
) {
    /**
     * Unlimited capacity means trySend never fails for lack of room while the channel is open, so
     * put and flush neither suspend nor drop anything.
     */
    val writeChannel = Channel<String>(Channel.UNLIMITED)
    val uploadChannel = Channel<String>(Channel.UNLIMITED)
    var running = false

    /**
     * Counts the events stored since the last upload signal. Only write changes it.
     */
    private val eventCount = AtomicInteger(0)
    private val httpClient = HTTPClient(writeKey, requestFactory)
    private val storage get() = analytics.storage

    init {
        Runtime.getRuntime().addShutdownHook(PipelineShutdownThread(this))
    }

    fun put(event: String) {
        writeChannel.trySend(event)
    }

    fun flush() {
        writeChannel.trySend(FLUSH_POISON)
    }

    fun start() {
        running = true
        analytics.analyticsScope.launch(analytics.fileIODispatcher) { EventPipelineScheduleJob(this@EventPipeline) }
        analytics.analyticsScope.launch(analytics.fileIODispatcher) { write() }
        analytics.analyticsScope.launch(analytics.networkIODispatcher) { upload() }
    }

    private suspend fun write() {
        for (event in writeChannel) {
            // Any event string equal to the marker is treated as a flush and is not stored.
            val isPoison = event == FLUSH_POISON
            if (!isPoison) storage.write(Storage.Constants.Events, event)
            // With flushCount 20, the 20th stored event triggers a signal and the count goes back
            // to 0. A flush after 5 events also signals and resets the count, so the next batch
            // again needs 20 events.
            if (isPoison || eventCount.incrementAndGet() >= flushCount) {
                eventCount.set(0)
                // The signal's text is never read; each signal causes one full upload pass.
                uploadChannel.trySend(UPLOAD_SIG)
            }
        }
    }

    private suspend fun upload() {
        for (signal in uploadChannel) {
            // Rolling over on the file dispatcher finishes the batch file being written, so that
            // file appears among the paths read next.
            withContext(analytics.fileIODispatcher) { storage.rollover() }
            for (path in parseFilePaths(storage.read(Storage.Constants.Events))) {
                // A path that can't be opened is skipped and the loop goes on to the next one.
                val batch = storage.readAsStream(path) ?: continue
                try {
                    batch.use { input ->
                        httpClient.upload(apiHost).use { connection ->
                            connection.outputStream!!.use { out -> input.copyTo(out) }
                        }
                    }
                    // The file is deleted only after the whole stream has been copied and the
                    // connection closed without an exception.
                    storage.removeFile(path)
                } catch (e: Exception) {
                    // The file is left in storage for a later pass, and the loop continues with
                    // the remaining paths.
                    analytics.reportInternalError(e)
                }
            }
        }
    }

    companion object {
        const val FLUSH_POISON = "#!flush"
        const val UPLOAD_SIG = "#!upload"
    }
}
