package app.printer.brother

import com.draralin.guestlist.domain.models.printer.ConnectType
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.domain.models.printer.ZebraPrinter
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.comm.TcpConnection
import com.zebra.sdk.printer.discovery.DiscoveredPrinter
import com.zebra.sdk.printer.discovery.DiscoveryHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Collects the Zebra printers that network discovery finds, with their name and resolution, and
 * resumes the search with the list when discovery ends (also on a discovery error).
 */
class ZebraDiscoveryCallback(
    private val zebraHelper: ZebraHelper,
    private val printers: ArrayList<DraralinPrinter>,
    private val continuation: Continuation<List<DraralinPrinter>>
) : DiscoveryHandler {

    override fun foundPrinter(printer: DiscoveredPrinter) {
        val connection = printer.connection
        try {
            connection.open()
            printers.add(
                ZebraPrinter(
                    dpiSetting = zebraHelper.readDpi(connection),
                    name = zebraHelper.readName(connection),
                    connectType = ConnectType.WIFI,
                    ip = printer.address,
                    port = (connection as? TcpConnection)?.portNumber?.toIntOrNull()
                )
            )
        } catch (e: ConnectionException) {
            // A printer that doesn't answer is left out.
        } finally {
            connection.close()
        }
    }

    override fun discoveryFinished() = continuation.resume(printers)

    override fun discoveryError(message: String) = continuation.resume(printers)
}
