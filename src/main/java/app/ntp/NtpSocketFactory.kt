package app.ntp

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

/**
 * Creates the datagram socket and packets used for time synchronisation.
 */
interface NtpSocketFactory {

    /**
     * Creates the datagram socket.
     */
    @Throws(SocketException::class)
    fun createSocket(): DatagramSocket

    /**
     * Creates a packet over [buffer] addressed to [serverAddress].
     */
    fun createAddressedPacket(
        buffer: ByteArray,
        serverAddress: InetAddress
    ): DatagramPacket

    /**
     * Creates a packet over [buffer] without an address.
     */
    fun createRequestPacket(buffer: ByteArray): DatagramPacket
}
