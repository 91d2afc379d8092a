package printerdevice

import java.io.BufferedInputStream
import java.io.File
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Stand-in for a network label printer and for the print gateway (no device here): a TCP peer on
 * 127.0.0.1. It answers the ZPL status query (~HQES) and `! U1 getvar "…"` with its settings, and
 * saves each image it is sent (a ZPL PNG download `~DY…,B,P,<size>,…`, or the gateway's
 * `PRINT <size>\n` + PNG) as a PNG file under the folder named by the system property
 * "printer.output.dir".
 */
class NetworkPrinter(
    port: Int = 0,
    var ready: Boolean = true,
    val settings: MutableMap<String, String> = mutableMapOf(
        "device.friendly_name" to "ZD421-Stand-in", "head.resolution.in_dpi" to "300"
    ),
) {
    private val server = ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"))
    val port: Int get() = server.localPort
    /** The PNG files saved, in order. */
    val printed = CopyOnWriteArrayList<File>()

    fun start() = apply {
        thread(isDaemon = true, name = "network-printer") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { socket.use { serve(it) } }
            }
        }
    }

    fun stop() = server.close()

    private fun serve(socket: Socket) {
        val input = BufferedInputStream(socket.getInputStream())
        val out = socket.getOutputStream()
        val text = StringBuilder()
        while (true) {
            val b = input.read()
            if (b < 0) return
            text.append(b.toChar())
            val seen = text.toString()
            when {
                seen.endsWith("~HQES") -> reply(out, "\u0002\r\n  PRINTER STATUS\r\n   ERRORS:         " +
                    (if (ready) "0 00000000 00000000" else "1 00000000 00000002") + "\r\n\u0003")
                GETVAR.find(seen) != null -> reply(out, "\"" + settings[GETVAR.find(seen)!!.groupValues[1]].orEmpty() + "\"")
                DOWNLOAD.find(seen) != null -> save(input, DOWNLOAD.find(seen)!!.groupValues[1].toInt())
                GATEWAY.find(seen) != null -> {
                    save(input, GATEWAY.find(seen)!!.groupValues[1].toInt())
                    reply(out, "OK\n")
                }
                b != '\n'.code && text.length < 512 -> continue
            }
            text.clear()
        }
    }

    private fun reply(out: OutputStream, answer: String) {
        out.write(answer.toByteArray(Charsets.US_ASCII))
        out.flush()
    }

    private fun save(input: BufferedInputStream, size: Int) {
        val png = input.readNBytes(size)
        val dir = File(System.getProperty("printer.output.dir", System.getProperty("java.io.tmpdir"))).apply { mkdirs() }
        printed += File(dir, "network-${System.currentTimeMillis()}-${printed.size + 1}.png").apply { writeBytes(png) }
    }

    private companion object {
        val GETVAR = Regex("! U1 getvar \"([^\"]+)\"\r?\n$")
        val DOWNLOAD = Regex("~DY[^,]*,B,P,(\\d+),\\d*,$")
        val GATEWAY = Regex("PRINT (\\d+)\n$")
    }
}
