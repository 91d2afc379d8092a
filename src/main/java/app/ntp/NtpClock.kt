package app.ntp

import app.clock.ClockStorage
import app.clock.DeviceClock
import com.lyft.kronos.DefaultParam
import com.lyft.kronos.KronosClock
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/** Settings (system properties): the NTP server's host and port; by default the public NTP hosts, port 123. */
const val NTP_HOST = "ntp.host"
const val NTP_PORT = "ntp.port"

/** Sockets and packets of the time sync; requests go to [port]. */
class NtpSockets(private val port: Int) : NtpSocketFactory {
    override fun createSocket() = DatagramSocket()

    override fun createAddressedPacket(buffer: ByteArray, serverAddress: InetAddress) =
        DatagramPacket(buffer, buffer.size, serverAddress, port)

    override fun createRequestPacket(buffer: ByteArray) = DatagramPacket(buffer, buffer.size)
}

/** Host names resolved by the system's resolver. */
object SystemHostResolver : HostResolver {
    override fun resolve(hostname: String): InetAddress? = InetAddress.getByName(hostname)
}

/** The NTP clock over the device clock, its last sync kept in memory; it syncs in the background from now on. */
fun startNtpClock(): KronosClock {
    val hosts = System.getProperty(NTP_HOST)?.let { listOf(it) } ?: DefaultParam.NTP_HOSTS
    val sockets = NtpSockets(Integer.getInteger(NTP_PORT, 123))
    val service = hc.g_2(hosts, SystemHostResolver, sockets, KronosClock(ClockStorage(), DeviceClock), DeviceClock)
    return gc.a_2(service, DeviceClock).apply { syncInBackground() }
}
