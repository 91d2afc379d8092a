package app.ntp

import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Resolves a host name to an [InetAddress].
 */
interface HostResolver {
    /**
     * Can signal failure by returning null as well as by throwing.
     */
    @Throws(UnknownHostException::class)
    fun resolve(hostname: String): InetAddress?
}
