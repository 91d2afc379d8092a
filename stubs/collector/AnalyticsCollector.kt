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
 * Stand-in for the analytics collector (its settings CDN and its batch API), on 127.0.0.1.
 * GET .../projects/<writeKey>/settings answers the settings with the "Segment.io" integration;
 * POST .../b takes a batch (gzipped JSON {"batch":[...]}) and records it.
 * Point the app at it with -Danalytics.apiHost=<host> -Danalytics.cdnHost=<host> (host = "127.0.0.1:<port>/v1").
 */
class AnalyticsCollector(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val batches = CopyOnWriteArrayList<JsonObject>()

    val port: Int get() = server.address.port
    val host: String get() = "127.0.0.1:$port/v1"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The batches received, oldest first. */
    fun batches(): List<JsonObject> = batches.toList()

    /** The events of all batches received, in the order they arrived. */
    fun events(): List<JsonObject> = batches.flatMap { batch -> batch["batch"]!!.jsonArray.map { it.jsonObject } }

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
