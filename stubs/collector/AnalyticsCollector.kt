package collector

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * Stand-in for the analytics collector (its settings CDN and its batch API) and for the logs/traces
 * intake, on 127.0.0.1.
 * GET .../projects/<writeKey>/settings answers the settings with the "Segment.io" integration;
 * POST .../b takes a batch (gzipped JSON {"batch":[...]}) and records it.
 * POST /api/v2/logs and /api/v2/spans record each upload; intakeStatus is the status they answer.
 * Point the app at it with -Danalytics.apiHost=<host> -Danalytics.cdnHost=<host> (host = "127.0.0.1:<port>/v1")
 * and -Dlogs.intake=<intake> (intake = "http://127.0.0.1:<port>").
 */
class AnalyticsCollector(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val batches = CopyOnWriteArrayList<JsonObject>()
    private val uploads = CopyOnWriteArrayList<IntakeUpload>()

    /** One logs/traces upload: its path, query, whether it came gzipped, and its body. */
    class IntakeUpload(val path: String, val query: String?, val gzipped: Boolean, val body: String)

    /** Status the intake answers; set it to an error status to make uploads fail. */
    @Volatile var intakeStatus = 202

    val port: Int get() = server.address.port
    val host: String get() = "127.0.0.1:$port/v1"
    val intake: String get() = "http://127.0.0.1:$port"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The batches received, oldest first. */
    fun batches(): List<JsonObject> = batches.toList()

    /** The events of all batches received, in the order they arrived. */
    fun events(): List<JsonObject> = batches.flatMap { batch -> batch["batch"]!!.jsonArray.map { it.jsonObject } }

    /** The logs/traces uploads the intake accepted, oldest first. */
    fun uploads(): List<IntakeUpload> = uploads.toList()

    /** The log entries of all accepted logs uploads, in the order they arrived. */
    fun logs(): List<JsonObject> = uploads.filter { it.path.endsWith("/logs") }
        .flatMap { upload -> Json.parseToJsonElement(upload.body).jsonObject["batch"]!!.jsonArray.map { it.jsonObject } }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            exchange.requestMethod == "GET" && path.endsWith("/settings") -> {
                val writeKey = path.removeSuffix("/settings").substringAfterLast('/')
                reply(exchange, 200, """{"integrations":{"Segment.io":{"apiKey":"$writeKey"}},"plan":{},"edgeFunction":{}}""")
            }
            exchange.requestMethod == "POST" && (path.endsWith("/b") || path.endsWith("/batch")) -> {
                val gzipped = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
                val body = (if (gzipped) GZIPInputStream(exchange.requestBody) else exchange.requestBody).readBytes()
                batches.add(Json.parseToJsonElement(body.decodeToString()).jsonObject)
                reply(exchange, 200, "{}")
            }
            exchange.requestMethod == "POST" && path.startsWith("/api/v2/") -> {
                val gzipped = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
                val body = (if (gzipped) GZIPInputStream(exchange.requestBody) else exchange.requestBody).readBytes()
                val status = intakeStatus
                if (status in 200..299) uploads.add(IntakeUpload(path, exchange.requestURI.query, gzipped, body.decodeToString()))
                reply(exchange, status, "{}")
            }
            else -> reply(exchange, 404, "{}")
        }
    }

    private fun reply(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
