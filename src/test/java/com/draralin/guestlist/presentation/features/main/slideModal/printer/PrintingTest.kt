/*
 * Exercises printer handling below the UI: adding gateway, ZEBRA and BROTHER printers by hand,
 * reconnecting the stored printer, switching the cutter, sending badges, and the print errors.
 * Before each test, setUp runs StandIns.start(), points printer.output.dir at a fresh temp
 * directory and grants external storage writes, then takes the app component. Tests call the
 * component's use cases and repository directly. Each reads the matching mutable store right after
 * the call, inside runBlocking so suspending calls finish first. Devices from device() are
 * collected in devices and stopped after each test.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printer

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.AppComponent
import app.BaseApplication
import com.draralin.guestlist.data.models.errors.PrinterNotFoundException
import com.draralin.guestlist.data.models.errors.PrinterNotReadyToPrintException
import com.draralin.guestlist.data.models.errors.WrongLabelException
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.models.printer.BrotherPrinter
import com.draralin.guestlist.domain.models.printer.DraralinGatewayPrinter
import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.domain.models.printer.ZebraPrinter
import com.draralin.guestlist.domain.state.states.BrotherLabelState
import com.draralin.guestlist.domain.state.states.PrinterConnectState
import com.draralin.guestlist.domain.state.states.PrinterOptionsState
import com.draralin.guestlist.domain.state.states.UpdatePrinterSettingState
import com.draralin.guestlist.presentation.common.models.printer.OptionType
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import printerdevice.NetworkPrinter
import testing.StandIns

@RunWith(RobolectricTestRunner::class)
class PrintingTest {
    private lateinit var component: AppComponent
    /**
     * JUnit makes a new instance for each test, so each test gets its own directory and label
     * files never carry over.
     */
    private val output: File = Files.createTempDirectory("printed").toFile()
    private val devices = mutableListOf<NetworkPrinter>()

    @Before
    fun setUp() {
        StandIns.start()
        // The third print test counts the label- files written to this directory.
        System.setProperty("printer.output.dir", output.path)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The permission is granted on the shadow application so label files can be written.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        component = (app as BaseApplication).component
    }

    @After
    fun tearDown() = devices.forEach { it.stop() }

    /**
     * With the default 0, the device's actual port is read back from port, as the gateway tests
     * do. The ZEBRA brand is added with an empty port, yet its tests start the device on 9100.
     */
    private fun device(port: Int = 0) = NetworkPrinter(port).start().also { devices += it }

    private fun addByHand(brand: BrandType, port: String, model: String = "") = runBlocking {
        component.addPrinterManuallyUseCase()(PrinterBrand(brand.name, brand), "127.0.0.1", port, model)
        component.printerConnectMutableStore.value
    }

    /**
     * A blank 120 by 80 bitmap is enough for a badge; its content is never checked.
     */
    private fun badge() = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888)

    /** A printer of each brand added by hand is stored, reconnected at start and forgotten on disconnect. */
    @Test
    fun addPrinterByHandStoresItAndReconnectsIt() {
        val gateway = device()
        val added = addByHand(BrandType.DRARALIN_GATEWAY, gateway.port.toString()) as PrinterConnectState.PrinterConnected
        assertEquals(DraralinGatewayPrinter(ip = "127.0.0.1", port = gateway.port), component.getStoredPrinterUseCase()())
        // connectedPrinterBeforeUseCase reconnects to the stored printer and puts the same printer
        // back in the connect store.
        runBlocking { component.connectedPrinterBeforeUseCase()() }
        assertEquals(PrinterConnectState.PrinterConnected(added.printer), component.printerConnectMutableStore.value)

        val zebra = device(9100)
        // After connecting to the device on 9100, the ZEBRA printer carries a name and a dpi of
        // 300.
        val zebraPrinter = (addByHand(BrandType.ZEBRA, "") as PrinterConnectState.PrinterConnected).printer as ZebraPrinter
        assertEquals("ZD421-Stand-in" to 300L, zebraPrinter.name to zebraPrinter.dpi)

        val brother = (addByHand(BrandType.BROTHER, "", "QL-820NWB") as PrinterConnectState.PrinterConnected).printer
        assertEquals("Brother QL-820NWB", (brother as BrotherPrinter).modelName)

        // Disconnecting clears the stored printer, so getStoredPrinterUseCase then gives null.
        runBlocking { component.disconnectPrinterUseCase()() }
        assertEquals(null, component.getStoredPrinterUseCase()())
        zebra.stop()
    }

    /** A connected label printer offers its cutter, and the option can be switched off. */
    @Test
    fun printerOptionsOfferTheCutterAndSwitchIt() = runBlocking {
        val brother = (addByHand(BrandType.BROTHER, "", "QL-820NWB") as PrinterConnectState.PrinterConnected).printer
        // The printer is connected again before its options are read; single() throws unless
        // exactly one option comes back.
        component.tryToConnectPrinterUseCase()(brother)
        component.getPrinterOptionsUseCase()()
        val cutter = (component.printerOptionsMutableStore.value as PrinterOptionsState.PrinterOptions).printerOptions.single()
        assertEquals(OptionType.CUTTER to true, cutter.optionType to cutter.value)
        component.updatePrinterDeviceSettingUseCase()(cutter, false)
        assertTrue((component.updatePrinterSettingStateMutableStore.value as UpdatePrinterSettingState.Result).isSuccess)
    }

    /** A badge printed on each kind of printer reaches the device, which saves it as a PNG. */
    @Test
    fun printSendsTheBadgeToTheConnectedPrinter() = runBlocking {
        val gateway = device()
        addByHand(BrandType.DRARALIN_GATEWAY, gateway.port.toString())
        // Each print goes to the printer added last; the gateway already has its one badge when
        // print returns.
        component.printerRepository.print(listOf(badge()))
        assertEquals(1, gateway.printed.size)

        val zebra = device(9100)
        addByHand(BrandType.ZEBRA, "")
        component.printerRepository.print(listOf(badge(), badge()))
        // Prints to the ZEBRA device may arrive later, so the test waits up to 50 rounds of 100
        // ms, about five seconds, for both.
        repeat(50) { if (zebra.printed.size < 2) Thread.sleep(100) }
        assertEquals(2, zebra.printed.size)

        addByHand(BrandType.BROTHER, "", "QL-820NWB")
        component.printerRepository.print(listOf(badge()))
        // No device is started for the BROTHER printer; its print shows up as one label- file in
        // the output directory.
        assertEquals(1, output.listFiles()!!.count { it.name.startsWith("label-") })
        zebra.stop()
    }

    /** The print errors: no stored printer, a printer that isn't ready, and the Brother label lists per model. */
    @Test
    fun printErrorsAndLabelLists() = runBlocking {
        component.disconnectPrinterUseCase()()
        // With no stored printer, print throws PrinterNotFoundException; runCatching holds it so
        // its class can be compared.
        assertEquals(PrinterNotFoundException::class, runCatching { component.printerRepository.print(listOf(badge())) }.exceptionOrNull()!!::class)

        // A device marked not ready makes print throw PrinterNotReadyToPrintException.
        val zebra = device(9100).apply { ready = false }
        addByHand(BrandType.ZEBRA, "")
        assertEquals(PrinterNotReadyToPrintException::class, runCatching { component.printerRepository.print(listOf(badge())) }.exceptionOrNull()!!::class)
        zebra.stop()

        // The label list depends on the model: the QL-1110NWB list must be longer than the
        // QL-820NWB list.
        component.getBrotherLabelListManualUseCase()("QL-1110NWB", "127.0.0.1")
        val wide = (component.printerLabelMutableStore.value as BrotherLabelState.BrotherLabelList).printerAndLabels.labels
        component.getBrotherLabelListManualUseCase()("QL-820NWB", "127.0.0.1")
        val compact = (component.printerLabelMutableStore.value as BrotherLabelState.BrotherLabelList).printerAndLabels.labels
        assertTrue(wide.size > compact.size)
    }
}
