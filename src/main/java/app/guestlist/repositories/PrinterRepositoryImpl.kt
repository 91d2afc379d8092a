/*
 * Implements PrinterRepository by dispatching each operation on the printer's concrete type or
 * BrandType to one of three back ends: a channel-based driver kept in BrotherPrinterManager's
 * shared static fields, TCP connections opened through ZebraHelper, and a socket-based gateway
 * reached through GatewayHelper. The selected printer is persisted as JSON under the
 * "connected_printer" key of PrinterPreferences. addPrinterManually and storeConnectedPrinter
 * write that key and disconnectPrinter removes it, while print, getBadgesPreview,
 * getPrinterOptions and updatePrinterDeviceSetting read it back, so a printer must be stored
 * before those readers can act. Network work runs in the injected scope's coroutine context, and
 * most failures surface as domain exceptions rather than return codes.
 */
package app.guestlist.repositories

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import logging.Logger
import app.messages.BadgeRealmService
import app.printer.brother.BrotherPrinterManager
import app.printer.brother.GatewayHelper
import app.printer.brother.ZebraDiscoveryCallback
import app.printer.brother.ZebraHelper
import app.storage.PrinterPreferences
import com.obvovan.ptouch.sdk.NetPrinter
import com.obvovan.ptouch.sdk.Printer
import com.obvovan.sdk.lmprinter.Channel
import com.obvovan.sdk.lmprinter.OpenChannelError
import com.obvovan.sdk.lmprinter.PrintError
import com.obvovan.sdk.lmprinter.PrinterDriverGenerator
import com.draralin.guestlist.android.R
import com.draralin.guestlist.data.models.errors.BadgesNotFound
import com.draralin.guestlist.data.models.errors.PrinterNotFoundException
import com.draralin.guestlist.data.models.errors.PrinterNotReadyToPrintException
import com.draralin.guestlist.data.models.errors.UnknownException
import com.draralin.guestlist.data.models.errors.WriteStoragePermissionException
import com.draralin.guestlist.data.models.errors.WrongLabelException
import com.draralin.guestlist.domain.di.DefaultCoroutineScope
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.models.printer.BrotherPrinter
import com.draralin.guestlist.domain.models.printer.ConnectType
import com.draralin.guestlist.domain.models.printer.DraralinGatewayPrinter
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.domain.models.printer.ZebraPrinter
import com.draralin.guestlist.domain.repositories.PrinterRepository
import com.draralin.guestlist.domain.service.BadgeService
import com.draralin.guestlist.presentation.common.models.printer.OptionType
import com.draralin.guestlist.presentation.common.models.printer.PrinterOption
import com.draralin.guestlist.presentation.common.models.printer.ValueType
import com.zebra.sdk.comm.Connection
import com.zebra.sdk.comm.TcpConnection
import com.zebra.sdk.graphics.ZebraImageFactory
import com.zebra.sdk.graphics.ZebraImageI
import com.zebra.sdk.printer.PrinterStatus
import com.zebra.sdk.printer.ZebraPrinterFactory
import com.zebra.sdk.printer.discovery.DiscoveredPrinterNetwork
import com.zebra.sdk.printer.discovery.NetworkDiscoverer
import java.io.IOException
import java.net.Socket
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Besides the injected brotherHelper instance, this class reads and writes the static fields
 * BrotherPrinterManager.driver, printSettings and autoCutEnabled, so state set by one call is seen
 * by later calls from any instance.
 */
class PrinterRepositoryImpl(
    private val context: Context,
    private val securePrefsManager: PrinterPreferences,
    private val anyBadgeChecker: BadgeRealmService,
    private val brotherHelper: BrotherPrinterManager,
    private val zebraHelper: ZebraHelper,
    private val gatewayHelper: GatewayHelper,
    private val badgeService: BadgeService,
    @DefaultCoroutineScope private val coroutineScope: CoroutineScope
) : PrinterRepository {

    /**
     * Builds a printer model for the brand, checking reachability first for BROTHER and ZEBRA but
     * not for the gateway, and stores the result as the connected printer when it is non-null. The
     * port argument is read only by the gateway branch. Returns null for an unlisted brand or when
     * a Zebra connection cannot be made.
     */
    override suspend fun addPrinterManually(
        brand: PrinterBrand,
        ip: String,
        port: String?,
        name: String
    ): DraralinPrinter? {
        val printer: DraralinPrinter? = withContext(coroutineScope.coroutineContext) {
            when (brand.brandType) {

                BrandType.BROTHER -> {
                    // On success the opened driver is kept in the shared
                    // BrotherPrinterManager.driver field, where print later uses it. Any error
                    // code other than NoError becomes PrinterNotReadyToPrintException instead of a
                    // null result.
                    val result = PrinterDriverGenerator.openChannel(Channel.newWifiChannel(ip))
                    if (result.error.code != OpenChannelError.ErrorCode.NoError) {
                        throw PrinterNotReadyToPrintException()
                    } else {
                        BrotherPrinterManager.driver = result.driver
                        // Both name and modelName get the same prefix, e.g. name "Desk 1" yields
                        // "Brother Desk 1" for each.
                        BrotherPrinter(
                            name = "Brother " + name,
                            modelName = "Brother " + name,
                            ip = ip,
                            connectType = ConnectType.MANUAL
                        )
                    }
                }

                BrandType.ZEBRA -> {
                    var zebraPrinter: ZebraPrinter? = null
                    // Connects to the library's default ZPL port whatever port was passed in.
                    val connection = TcpConnection(ip, TcpConnection.DEFAULT_ZPL_TCP_PORT)
                    try {
                        if (!connection.isConnected) {
                            connection.open()
                        }
                        // The model is built only once the connection is open; otherwise
                        // zebraPrinter stays null and nothing is stored. Both dpi and name are
                        // read from the live device.
                        if (connection.isConnected) {
                            val printer = ZebraPrinterFactory.getInstance(connection)
                            val discoveredPrinter =
                                DiscoveredPrinterNetwork(ip, TcpConnection.DEFAULT_ZPL_TCP_PORT)
                            zebraPrinter = ZebraPrinter(
                                false,
                                dpiSetting = zebraHelper.readDpi(connection),
                                name = zebraHelper.readName(printer.connection),
                                connectType = ConnectType.MANUAL,
                                ip = ip,
                                port = null,
                            )
                        }

                    } catch (e: IOException) {
                        // An IOException leaves zebraPrinter null, so the caller gets null. Other
                        // exception types propagate to the caller.
                        println(e.localizedMessage)
                    } finally {
                        // Closed on every path. The model keeps only the ip, so later calls reopen
                        // a connection through zebraHelper.openConnection.
                        connection.close()
                    }
                    zebraPrinter
                }

                BrandType.DRARALIN_GATEWAY -> {
                    // No reachability check. The port falls back to 9999 when it is null or not
                    // numeric, e.g. "9100" gives 9100 and "abc" gives 9999.
                    DraralinGatewayPrinter(
                        ip = ip,
                        port = port?.toIntOrNull() ?: 9999
                    )
                }

                else -> null
            }
        }

        printer?.let { storeConnectedPrinter(it) }
        return printer
    }

    override suspend fun anyEligibleBadge(ticketId: String): Boolean {
        return anyBadgeChecker.anyEligibleBadge(ticketId)
    }

    /**
     * Reports reachability as a Boolean. For a ZebraPrinter it also refreshes dpiSetting and name
     * on the object passed in; that change is not saved here, so the stored JSON keeps the old
     * values unless storeConnectedPrinter is called afterwards.
     */
    override suspend fun connectPrinter(printer: DraralinPrinter): Boolean {
        return withContext(coroutineScope.coroutineContext) {
            when (printer) {
                is BrotherPrinter -> {
                    // print calls the same helper with false as the second argument.
                    return@withContext brotherHelper.connectPrinter(printer, true)
                }

                is ZebraPrinter -> {
                    return@withContext when (printer) {
                        !is ZebraPrinter -> throw PrinterNotFoundException()
                        else -> {
                            // The connection is opened only to read dpi and name, then closed in
                            // finally whether or not reading succeeded.
                            val connection = zebraHelper.openConnection(printer)
                            try {
                                if (!connection.isConnected) {
                                    connection.open()
                                }
                                if (connection.isConnected) {
                                    printer.dpiSetting = zebraHelper.readDpi(connection)
                                    printer.name = zebraHelper.readName(connection)
                                    true
                                } else {
                                    false
                                }
                            } catch (e: IOException) {
                                Logger.error("Printer Connection: ", e.localizedMessage)
                                false
                            } finally {
                                connection.close()
                            }
                        }
                    }
                }

                is DraralinGatewayPrinter -> {
                    return@withContext try {
                        val ip = printer.ip
                        val port = printer.port
                        if (ip != null && port != null) {
                            // Reachability means a TCP connect succeeds, after which the socket is
                            // closed at once. A refused connection or an unknown host throws
                            // IOException, which yields false, as does a null ip or port.
                            Socket(ip, port).close()
                            true
                        } else {
                            false
                        }
                    } catch (e: IOException) {
                        Logger.exception(e)
                        false
                    }
                }
                else -> return@withContext  false
            }
        }
    }

    /**
     * Removes only the stored JSON; nothing is sent to the device, and any open driver channel is
     * left as it is.
     */
    override fun disconnectPrinter() {
        securePrefsManager.preferences.edit { remove("connected_printer") }
    }

    override suspend fun getBadgesPreview(ticketId: String): List<Bitmap> {
        val connectedPrinter = securePrefsManager.getConnectedPrinter()
        // With no stored printer, or a null multiplier, this falls back to 1.0; dpi is then null
        // and is passed on as null.
        val dpiMultiplier = connectedPrinter?.dpiMultiplier ?: 1.0
        val dpi = securePrefsManager.getConnectedPrinter()?.dpi

        // The when is exhaustive over PreviewResult, so a new error subtype must be mapped here.
        // Empty badge HTML surfaces as the generic UnknownException.
        return when (val result = badgeService.getBadgesPreview(ticketId, dpiMultiplier, dpi)) {
            is BadgeService.PreviewResult.Success -> result.badges
            is BadgeService.PreviewResult.Error.BadgeHtmlEmptyError -> {
                throw UnknownException()
            }
            is BadgeService.PreviewResult.Error.BadgesNotFoundError -> {
                throw BadgesNotFound()
            }
        }
    }

    override suspend fun getBrotherModels(): List<String> {
        // searchPrinters passes this same list as the model filter for network discovery.
        return BrotherPrinterManager.listQlModelNames()
    }

    override suspend fun getPrinterBrands(): List<PrinterBrand> {
        // Labels come from string resources, so they follow the device locale; the order of the
        // list is fixed.
        val brands = listOf(
            PrinterBrand(context.getString(R.string.brother), BrandType.BROTHER),
            PrinterBrand(context.getString(R.string.zebra), BrandType.ZEBRA),
            PrinterBrand(context.getString(R.string.draralin_gateway), BrandType.DRARALIN_GATEWAY)
        )
        return brands
    }

    override suspend fun getPrinterOptions(): List<PrinterOption> {
        // With no stored printer there are no options.
        val connectedPrinter = securePrefsManager.getConnectedPrinter() ?: return emptyList()
        return when (connectedPrinter.printerType) {
            BrandType.BROTHER -> {
                // printSettings is null until it has been set in BrotherPrinterManager, and then
                // no options are offered.
                val printSettings = BrotherPrinterManager.printSettings ?: return emptyList()
                // The cutter counts as on only if both flags are true; e.g. isAutoCut true with
                // isCutAtEnd false reports off.
                val isAutoCutOn = printSettings.isCutAtEnd && printSettings.isAutoCut
                val message =
                    if (isAutoCutOn) brotherHelper.context.getString(R.string.cutter_on)
                    else brotherHelper.context.getString(R.string.cutter_off)
                val cutterOption = PrinterOption(
                    value = isAutoCutOn,
                    message = message,
                    valueType = ValueType.BOOLEAN,
                    optionType = OptionType.CUTTER
                )

                return listOf(
                    cutterOption
                )
            }
            else -> {
                emptyList()
            }
        }
    }

    override fun getStoredPrinter(): DraralinPrinter? {
        return securePrefsManager.getConnectedPrinter()
    }

    /**
     * Checks run in order: storage permission first, then a stored printer. Bitmaps are printed
     * one at a time, and the first exception stops the loop, so later bitmaps are not printed.
     */
    override suspend fun print(bitmaps: List<Bitmap>) {
        return withContext(coroutineScope.coroutineContext) {
            // This permission check applies to every printer type, the gateway included.
            if (writeStoragePermissionGranted().not()) throw WriteStoragePermissionException()
            val printer = securePrefsManager.getConnectedPrinter() ?: throw PrinterNotFoundException()

            for (bitmap in bitmaps) {
                when (printer) {
                    is ZebraPrinter -> {
                        when (printer) {
                            !is ZebraPrinter -> throw PrinterNotFoundException()

                            else -> {
                                // A new connection is opened and closed for each bitmap, so three
                                // bitmaps mean three open and close cycles.
                                val connection: Connection = zebraHelper.openConnection(printer)
                                try {
                                if (connection.isConnected.not()) {
                                    connection.open()
                                }
                                if (connection.isConnected) {
                                    val zebraPrinter = ZebraPrinterFactory.getInstance(connection)
                                    val status: PrinterStatus = zebraPrinter.currentStatus
                                    // Status is checked before every image. A not-ready printer
                                    // throws an exception that is not an IOException, so it passes
                                    // the catch unchanged after finally closes the connection.
                                    if (status.isReadyToPrint) {
                                        // Printer setup commands sent before each image
                                        zebraPrinter.sendCommand("^MMC,Y^MMT,Y")
                                        zebraPrinter.sendCommand("~S10")
                                        zebraPrinter.sendCommand("~JSO")
                                        val image: ZebraImageI =
                                            ZebraImageFactory.getImage(bitmap)
                                        // The image is placed at origin 0,0 at the bitmap's own
                                        // pixel width and height.
                                        zebraPrinter.printImage(
                                            image,
                                            0,
                                            0,
                                            bitmap.width,
                                            bitmap.height,
                                            false
                                        )
                                    } else {
                                        throw PrinterNotReadyToPrintException()
                                    }
                                } else {
                                    throw PrinterNotFoundException()
                                }
                                } catch (e: IOException) {
                                    // Any I/O failure while talking to the device is reported as
                                    // PrinterNotFoundException.
                                    println(e.localizedMessage)
                                    throw PrinterNotFoundException()
                                } finally {
                                    connection.close()
                                }
                            }
                        }
                    }

                    is BrotherPrinter -> {
                        // The printer is reconnected before each bitmap, because the channel is
                        // closed after each one below.
                        val isConnected = brotherHelper.connectPrinter(printer, false)
                        if (!isConnected) throw PrinterNotReadyToPrintException()

                        // When printSettings is null, no image is sent and no exception is raised
                        // for this bitmap.
                        BrotherPrinterManager.printSettings?.let {
                            val error: PrintError? =
                                BrotherPrinterManager.driver?.printImage(bitmap, it)
                            // A null driver makes error null, and null differs from NoError, so
                            // that case is also logged and thrown as
                            // PrinterNotReadyToPrintException.
                            if (error?.code != PrintError.ErrorCode.NoError) {
                                Logger.error(
                                    "Error: ${error?.code}, ${error?.errorRecoverySuggestion}"
                                )
                                // The channel is closed before throwing. Only SetLabelSizeError
                                // maps to WrongLabelException; every other code maps to
                                // PrinterNotReadyToPrintException.
                                BrotherPrinterManager.driver?.closeChannel()
                                if (error?.code == PrintError.ErrorCode.SetLabelSizeError) {
                                    throw WrongLabelException()
                                }
                                throw PrinterNotReadyToPrintException()
                            }
                        }
                        BrotherPrinterManager.driver?.closeChannel()
                    }

                    is DraralinGatewayPrinter -> {
                        // Exceptions from the helper propagate unchanged and stop the loop.
                        gatewayHelper.sendImage(printer, bitmap)
                    }

                    else -> {
                        throw PrinterNotFoundException()
                    }
                }
            }
        }
    }

    /**
     * BROTHER combines network discovery, filtered by the model names, with the Bluetooth devices
     * already bonded to the phone; no Bluetooth scan is started. ZEBRA suspends until discovery
     * completes. Results are not stored.
     */
    override suspend fun searchPrinters(type: BrandType): List<DraralinPrinter> {
        return withContext(coroutineScope.coroutineContext) {
            when (type) {
                BrandType.BROTHER -> {
                    val printers: ArrayList<DraralinPrinter> = ArrayList()
                    val netPrinters: Array<NetPrinter> =
                        Printer().getNetPrinters(
                            BrotherPrinterManager.listQlModelNames().toTypedArray()
                        )
                    for (netPrinter in netPrinters) {
                        printers.add(BrotherPrinter.from(netPrinter))
                    }
                    val bluetoothAdapter =
                        (brotherHelper.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                    // A null adapter, as on a device without Bluetooth, skips the Bluetooth part
                    // and keeps the network results.
                    bluetoothAdapter?.bondedDevices?.forEach { device ->
                        printers.add(BrotherPrinter.from(device))
                    }
                    return@withContext printers
                }
                BrandType.ZEBRA -> {
                    val printers = ArrayList<DraralinPrinter>()
                    // The coroutine stays suspended until ZebraDiscoveryCallback resumes cont; the
                    // printers list is handed to the callback so it can be filled.
                    return@withContext suspendCoroutine { cont ->
                        NetworkDiscoverer.findPrinters(
                            ZebraDiscoveryCallback(
                                zebraHelper,
                                printers,
                                cont
                            )
                        )
                    }
                }
                else -> {}
            }
            // Reached only for brand types other than BROTHER and ZEBRA, such as DRARALIN_GATEWAY;
            // in this class gateway printers are created only by addPrinterManually.
            return@withContext emptyList()
        }
    }

    /**
     * Serialises with the Gson instance held by the preferences and overwrites any earlier value
     * under the same key, so only one printer is stored at a time.
     */
    override fun storeConnectedPrinter(printer: DraralinPrinter) {
        Logger.info("Storing: " + printer)
        securePrefsManager.preferences.edit {
            val gson = securePrefsManager.gson
            val json = printer.let { gson.toJson(it) }
            putString("connected_printer", json)
        }
    }

    /**
     * Returns false when no printer is stored or its brand is not BROTHER. For BROTHER the cutter
     * option updates the shared autoCutEnabled flag, and a non-Boolean value is ignored yet still
     * returns true. Nothing is sent to the device here.
     */
    override suspend fun updatePrinterDeviceSetting(option: PrinterOption, value: Any?): Boolean {
        val connectedPrinter = securePrefsManager.getConnectedPrinter() ?: return false
        return withContext(coroutineScope.coroutineContext) {
            when (connectedPrinter.printerType) {
                BrandType.BROTHER -> {
                    when (option.optionType) {
                        OptionType.CUTTER -> {
                            (value as? Boolean)?.let {
                                BrotherPrinterManager.autoCutEnabled = it
                            }
                        }
                        else -> {}
                    }
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    /**
     * Checked against the injected context each time it is called.
     */
    override suspend fun writeStoragePermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
}
