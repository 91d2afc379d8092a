package app.printer.brother

import android.graphics.Bitmap
import com.draralin.guestlist.data.models.errors.PrinterNotReadyToPrintException
import com.draralin.guestlist.domain.models.printer.DraralinGatewayPrinter
import java.io.ByteArrayOutputStream
import java.net.Socket

/**
 * Sends a badge to a print gateway over TCP: `PRINT <size>\n` and the image as PNG; the gateway
 * answers `OK` once it has taken the job.
 */
class GatewayHelper {

    fun sendImage(printer: DraralinGatewayPrinter, bitmap: Bitmap) {
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        Socket(printer.ip, printer.port ?: 9999).use { socket ->
            socket.getOutputStream().apply {
                write("PRINT ${png.size}\n".toByteArray())
                write(png)
                flush()
            }
            val answer = socket.getInputStream().bufferedReader().readLine()
            if (answer != "OK") throw PrinterNotReadyToPrintException()
        }
    }
}
