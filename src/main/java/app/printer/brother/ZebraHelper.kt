package app.printer.brother

import com.draralin.guestlist.domain.models.printer.DPI
import com.draralin.guestlist.domain.models.printer.ZebraPrinter
import com.zebra.sdk.comm.Connection
import com.zebra.sdk.comm.TcpConnection

/**
 * Zebra label printers: the connection to a stored printer, and its resolution and name read
 * through the printer's `getvar` settings.
 */
class ZebraHelper {

    fun openConnection(printer: ZebraPrinter): Connection =
        TcpConnection(printer.ip, printer.port ?: TcpConnection.DEFAULT_ZPL_TCP_PORT)

    /** A 300 dpi print head gives DPI_300; anything else prints as 200 dpi. */
    fun readDpi(connection: Connection): DPI =
        if (getVar(connection, "head.resolution.in_dpi") == DPI.DPI_300.value.toString()) DPI.DPI_300 else DPI.DPI_200

    fun readName(connection: Connection): String = getVar(connection, "device.friendly_name")

    private fun getVar(connection: Connection, name: String): String {
        connection.write("! U1 getvar \"$name\"\r\n".toByteArray())
        return String(connection.read()).trim().trim('"')
    }
}
