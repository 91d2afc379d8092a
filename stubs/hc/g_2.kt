package hc

import app.ntp.ClockCache
import app.ntp.ClockSnapshot
import app.ntp.HostResolver
import app.ntp.KronosThreadFactory
import app.ntp.NtpSocketFactory
import com.lyft.kronos.Clock
import com.lyft.kronos.KronosTime
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.util.concurrent.Executors

/**
 * Stand-in for the time library's NTP service implementation (internal there): asks [hosts] in turn for the time (SNTP through [sockets]), keeps the answer in
 * [cache] and tells the time from it by the device's elapsed time since; syncs on its own thread.
 */
class g_2(
    private val hosts: List<String>,
    private val resolver: HostResolver,
    private val sockets: NtpSocketFactory,
    private val cache: ClockCache,
    private val clock: Clock,
    private val timeoutMs: Int = 6_000,
) : f_2 {
    private val executor = Executors.newSingleThreadExecutor(KronosThreadFactory)

    override fun a(): KronosTime? {
        val snapshot = cache.get() ?: return null
        val age = clock.getElapsedTimeMs() - snapshot.elapsedTime
        return KronosTime(snapshot.currentTime + snapshot.offset + age, age)
    }

    override fun sync() = hosts.any { host -> runCatching { request(host) }.isSuccess }

    override fun syncInBackground() = executor.execute { sync() }

    override fun shutdown() = executor.shutdown()

    /** One exchange: the offset is the mean of the differences to the server's receive and transmit times. */
    private fun request(host: String) = sockets.createSocket().use { socket ->
        socket.soTimeout = timeoutMs
        val request = ByteArray(48).apply { this[0] = 0x1B } // version 3, mode 3 (client)
        val sent = clock.getCurrentTimeMs()
        val sentElapsed = clock.getElapsedTimeMs()
        writeTime(request, 40, sent)
        socket.send(sockets.createAddressedPacket(request, resolver.resolve(host) ?: throw UnknownHostException(host)))
        val reply = sockets.createRequestPacket(ByteArray(48)).also { socket.receive(it) }.data
        val receivedElapsed = clock.getElapsedTimeMs()
        val received = sent + (receivedElapsed - sentElapsed)
        check(reply[0].toInt() and 7 == 4 && reply[1] in 1..15 && readTime(reply, 40) != 0L) { "no valid answer from $host" }
        val offset = ((readTime(reply, 32) - readTime(reply, 24)) + (readTime(reply, 40) - received)) / 2
        cache.store(ClockSnapshot(received, receivedElapsed, offset, clock))
    }

    /** NTP time: seconds since 1900, then the fraction of the second in 1/2^32. */
    private fun writeTime(buffer: ByteArray, at: Int, millis: Long) {
        ByteBuffer.wrap(buffer, at, 8).putInt((millis / 1000 + SECONDS_1900_TO_1970).toInt())
            .putInt((millis % 1000 * 0x100000000L / 1000).toInt())
    }

    private fun readTime(buffer: ByteArray, at: Int): Long {
        val seconds = ByteBuffer.wrap(buffer, at, 4).int.toLong() and 0xFFFFFFFFL
        val fraction = ByteBuffer.wrap(buffer, at + 4, 4).int.toLong() and 0xFFFFFFFFL
        return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L
    }

    private companion object {
        const val SECONDS_1900_TO_1970 = 2_208_988_800L
    }
}
