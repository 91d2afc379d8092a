/*
 * Turns each log call into one JSON object with date, service, status, message, an optional stack
 * trace and stringified attributes, and runs a BatchWriter with its text on the executor. Every
 * sink method but flush calls log, adding its own attribute such as type, screen, action, session
 * or source. stream and current are mutable state shared by executor tasks and closeStream.
 */
package app.logs

import app.files.mkdirsSafely
import app.tracking.AnalyticsSink
import app.tracking.GestureType
import app.tracking.LogSource
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Writes log entries as JSON into batch files under [directory] on [executor] (BatchWriter starts
 * a new file past its size limit); closeStream ends the current batch, so the next entry opens a
 * new file. As the tracking sink it takes the errors, events and screens the app reports.
 */
class FileLogger(
    val directory: File,
    private val executor: ExecutorService,
    private val service: String,
    private val clock: () -> Long,
) : AnalyticsSink {
    var stream: OutputStream? = null
    private var current: File? = null
    private val sequence = AtomicInteger(0)

    /**
     * Keeps the current file until it is cleared. A new name joins a clock reading and a counter,
     * for example clock 1700 on the third file gives "1700-3".
     */
    fun currentFile(): File = current ?: File(
        directory.apply { mkdirsSafely() }, "${clock()}-${sequence.incrementAndGet()}"
    ).also { current = it }

    fun write(file: File, bytes: ByteArray) {
        // Switching files closes the old stream first. Append mode means reopening an earlier file
        // adds to it rather than truncating it.
        if (stream == null || file != current) {
            stream?.close()
            current = file
            stream = FileOutputStream(file, true)
        }
        stream!!.write(bytes)
        stream!!.flush()
    }

    fun log(status: String, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        val entry = buildJsonObject {
            put("date", JsonPrimitive(clock()))
            put("service", JsonPrimitive(service))
            put("status", JsonPrimitive(status))
            putStringOrUndefined("message", message)
            throwable?.let { put("error.stack", JsonPrimitive(it.stackTraceToString())) }
            attributes.forEach { (key, value) -> putStringOrUndefined(key, value?.toString()) }
        }
        // The JSON is built on the caller's thread, including clock() and each toString. Only the
        // file work runs on executor.
        executor.execute { BatchWriter(this, entry.toString())() }
    }

    override fun logEvent(type: GestureType, name: String, properties: LinkedHashMap<String, Any?>) =
        log("info", name, null, properties + ("type" to type.name))

    override fun logScreen(name: Any, name1: String, properties: Map<String, Any?>) =
        log("info", name1, null, properties + ("screen" to name))

    override fun flush() = executor.execute { FlushTask(this)() }

    override fun logAction(action: GestureType, target: String, attributes: Map<String, Any?>) =
        log("info", target, null, attributes + ("action" to action.name))

    override fun setUserProperties(properties: Map<String, Any?>, sessionId: Any) =
        log("info", "user properties", null, properties + ("session" to sessionId))

    override fun logError(message: String, source: LogSource, throwable: Throwable?, attributes: Map<String, Any?>) =
        log("error", message, throwable, attributes + ("source" to source.name))

    companion object {
        // Clearing current too makes currentFile pick a fresh name next time instead of reopening
        // the old batch.
        fun closeStream(logger: FileLogger) {
            logger.stream?.close()
            logger.stream = null
            logger.current = null
        }
    }
}
