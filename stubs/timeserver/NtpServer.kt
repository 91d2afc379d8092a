package timeserver

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.nio.ByteBuffer
import kotlin.concurrent.thread

/**
 * Stand-in for the NTP time server: a small SNTP responder (UDP) on 127.0.0.1. Its clock runs
 * [offsetMs] ahead of this machine's, so a client that syncs against it reads the shifted time.
 * It listens on [port] (0: a free port); the setting ntp.port points the app at it.
 */
class NtpServer(private val offsetMs: Long, port: Int = 0) {
    private val socket = DatagramSocket(port, InetAddress.getLoopbackAddress())

    val port: Int get() = socket.localPort

    fun start() = apply {
        thread(isDaemon = true, name = "ntp-stand-in") {
            val request = DatagramPacket(ByteArray(48), 48)
            while (true) {
                try {
                    socket.receive(request)
                } catch (e: SocketException) {
                    break
                }
                val reply = ByteArray(48)
                reply[0] = 0x1C // leap indicator 0, version 3, mode 4 (server)
                reply[1] = 1 // stratum 1
                System.arraycopy(request.data, 40, reply, 24, 8) // originate time: the client's transmit time
                val now = System.currentTimeMillis() + offsetMs
                writeTime(reply, 32, now) // receive time
                writeTime(reply, 40, now) // transmit time
                socket.send(DatagramPacket(reply, reply.size, request.socketAddress))
            }
        }
    }

    fun stop() = socket.close()

    /** NTP time: seconds since 1900, then the fraction of the second in 1/2^32. */
    private fun writeTime(buffer: ByteArray, at: Int, millis: Long) {
        ByteBuffer.wrap(buffer, at, 8)
            .putInt((millis / 1000 + 2_208_988_800L).toInt())
            .putInt((millis % 1000 * 0x100000000L / 1000).toInt())
    }
}
