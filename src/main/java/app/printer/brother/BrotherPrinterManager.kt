/*
 * Connects the app to QL-series label printers through the printer SDK and maps printer models to
 * the label sizes they accept. The companion object holds the driver, the print settings and the
 * auto-cut flag, so every instance shares one open connection. connectPrinter opens a Wi-Fi or
 * Bluetooth channel, and prepareDriver then swaps in the new driver and builds QLPrintSettings
 * from the printer's current labelSize. Call updateLabelSize before connecting, because the
 * settings only take the label size and auto-cut flag that are set at connect time.
 */
package app.printer.brother

import android.bluetooth.BluetoothManager
import android.content.Context
import app.label.LabelSizeNames
import logging.Logger
import com.obvovan.sdk.lmprinter.Channel
import com.obvovan.sdk.lmprinter.OpenChannelError
import com.obvovan.sdk.lmprinter.PrinterDriver
import com.obvovan.sdk.lmprinter.PrinterDriverGenerator
import com.obvovan.sdk.lmprinter.PrinterModel
import com.obvovan.sdk.lmprinter.setting.PrintImageSettings
import com.obvovan.sdk.lmprinter.setting.QLPrintSettings
import com.obvovan.sdk.lmprinter.setting.ValidatePrintSettings
import com.draralin.guestlist.data.models.errors.PrinterNotFoundException
import com.draralin.guestlist.data.models.errors.PrinterNotSupportedException
import com.draralin.guestlist.domain.models.printer.BrotherPrinter
import com.draralin.guestlist.domain.models.printer.ConnectType
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.domain.state.states.PrinterAndLabels
import java.util.ArrayList

class BrotherPrinterManager(val context: Context) {

    companion object {
        var autoCutEnabled = true
        var driver: PrinterDriver? = null
        var printSettings: QLPrintSettings? = null

        fun findPrinterAndLabels(modelName: String, ip: String): PrinterAndLabels {

            /* Get printer by model name */
            val printerModel = PrinterModel.values().find {
                // Model names use hyphens and enum names use underscores, so "QL-1100" is matched
                // to QL_1100; when no enum entry matches, PrinterNotSupportedException is thrown.
                it.name == modelName.replace("-", "_")
            } ?: throw PrinterNotSupportedException()

            val printer = BrotherPrinter.from(
                ip = ip,
                modelName = modelName,
            )

            /* Get labels by printer model */
            val names = when (printerModel) {

                // This choice of label set is the same as the one in updateLabelSize, so the two
                // must be changed together or the listed labels will not resolve to sizes.
                PrinterModel.QL_1110NWB,
                PrinterModel.QL_1100,
                -> LabelSizeNames.labelNames

                PrinterModel.QL_1115NWB ->
                    LabelSizeNames.extendedLabelNames

                else ->
                    LabelSizeNames.compactLabelNames
            }

            /* Prepare label and printer info */
            return PrinterAndLabels(printer, names.values.toTypedArray().toList())
        }

        /**
         * This turns enum names back into hyphenated form, the reverse of the replace in
         * findPrinterAndLabels, so QL_1100 becomes "QL-1100".
         */
        @Suppress("UNCHECKED_CAST")
        fun listQlModelNames(): ArrayList<String> =
            PrinterModel.values()
                .filter { it.name.contains("QL") }
                .map { it.name.replace("_", "-") } as ArrayList<String>

        /**
         * The map is searched in reverse, from the label name to its size key. Nothing happens
         * when printerModel is null. If no value matches, first() throws NoSuchElementException,
         * and if several keys share the name, the first key in map order wins.
         */
        fun updateLabelSize(printer: BrotherPrinter, label: String) {

            Logger.debug("Update label: $label")

            printer.printerModel?.let {

                /* Printer might support different label sets */
                val mapping = when (it) {

                    PrinterModel.QL_1110NWB,
                    PrinterModel.QL_1100,
                    -> LabelSizeNames.labelNames

                    PrinterModel.QL_1115NWB ->
                        LabelSizeNames.extendedLabelNames

                    else ->
                        LabelSizeNames.compactLabelNames
                }

                /* Find the label size by its name */
                val size = mapping
                    .filterValues { value -> label == value }.keys.first()

                Logger.debug("Got label size: $size")

                /* Update label size for printer object */
                printer.labelSize = size
            }
        }
    }

    /**
     * Returns true only when a channel opened and print settings were stored, and returns false
     * for unknown connect types or a failed open. With closeAfter set, the driver opened by this
     * call is closed again, for example to test a connection.
     */
    fun connectPrinter(printer: DraralinPrinter, closeAfter: Boolean): Boolean {

        if (printer !is BrotherPrinter) {
            throw PrinterNotFoundException()
        }

        // The current driver is kept so the finally block can tell, by identity, whether this call
        // replaced it.
        val previous = driver

        return try {
            when (printer.connectType) {

                ConnectType.WIFI, ConnectType.MANUAL -> {
                    prepareDriver(printer, Channel.newWifiChannel(printer.ip))
                }

                ConnectType.BLUETOOTH -> {
                    // For Bluetooth, the printer's ip field is used as the device address,
                    // together with the system Bluetooth adapter.
                    prepareDriver(printer, Channel.newBluetoothChannel(printer.ip,
                        (context
                            .getSystemService(Context.BLUETOOTH_SERVICE) as
                                BluetoothManager)
                            .adapter))
                }

                else -> false
            }
        } finally {
            // Runs even when prepareDriver throws, and closes only a driver stored by this call.
            if (closeAfter && driver !== previous) driver?.closeChannel()
        }
    }

    private fun prepareDriver(printer: BrotherPrinter, channel: Channel): Boolean {
        val result = PrinterDriverGenerator.openChannel(channel)
        var connected = false

        // Any error code other than NoError leaves driver and printSettings as they were and
        // returns false.
        when (result.error.code) {
            OpenChannelError.ErrorCode.NoError -> {

                /* Prepare driver */
                driver?.closeChannel()
                // The old channel is closed before the driver is replaced, so only one shared
                // channel stays open.
                driver = result.driver

                // The new driver is already stored at this point, so throwing here leaves it in
                // place, and connectPrinter closes it only when closeAfter is set.
                val printerModel = printer.printerModel ?: throw PrinterNotFoundException()

                /* Only QL series printers are supported */
                if (!printerModel.name.contains("QL")) {
                    throw PrinterNotSupportedException()
                }

                /* Prepare print settings based on selected label size */
                val settings =
                    QLPrintSettings(printerModel).apply {
                        numCopies = 1
                        // The auto-cut flag is read only here, so changing autoCutEnabled takes
                        // effect on the next connect.
                        setAutoCut(autoCutEnabled)
                        setCutAtEnd(autoCutEnabled)
                        scaleValue = 0.5f
                        printOrientation =
                            PrintImageSettings.Orientation.Landscape
                        halftone =
                            PrintImageSettings.Halftone.ErrorDiffusion
                        hAlignment =
                            PrintImageSettings.HorizontalAlignment.Center
                        vAlignment =
                            PrintImageSettings.VerticalAlignment.Top
                        workPath = context.cacheDir.path
                        labelSize = printer.labelSize
                    }

                /* Log possible issues */
                val report = ValidatePrintSettings.validate(settings)
                // Validation issues are only logged, and the settings are stored and used even
                // when issues exist.
                report.issues.forEach { issue ->
                    Logger.warning("Issue: ${issue.message}, ${issue.description()}")
                }

                printSettings = settings
                connected = true
            }
            else -> {}
        }
        return connected
    }
}
