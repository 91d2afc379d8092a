/*
 * Drives the right-hand drawer's printer panel on a signed-in main screen. It covers choosing a
 * brand, adding a printer by hand or from discovery, picking a label size, and closing and
 * reopening the panel. openPrinterModal fires OpenPrinterAction and waits for a
 * PrinterContainerFragment with a view. page reads the panel's current page from its nested
 * NavHostFragment, and tapRow clicks a row by the printer name it shows. Outcomes are read from
 * the component's connect store, the stored printer and the drawer state. A started NetworkPrinter
 * and the printer.netprinters property are shared with the code under test and cleared after each
 * test.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printer

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.label.LabelSizeNames
import app.main.observers.OpenPrinterAction
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.printer.BrotherPrinter
import com.draralin.guestlist.domain.models.printer.DraralinGatewayPrinter
import com.draralin.guestlist.domain.state.states.MainRightDrawerState
import com.draralin.guestlist.domain.state.states.PrinterConnectState
import com.draralin.guestlist.presentation.features.main.MainActivity
import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.SetupPrinterFragment
import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.addmanual.AddPrinterManualFragment
import com.obvovan.sdk.lmprinter.setting.QLPrintSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import printerdevice.NetworkPrinter
import testing.SignedIn
import testing.StandIns
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class PrinterChoiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /**
     * Being a getter, this reads SignedIn.component on every use, so it follows the current
     * launch.
     */
    private val component get() = SignedIn.component
    /**
     * Set only by the test that starts a gateway device; tearDown stops it when set.
     */
    private var gateway: NetworkPrinter? = null

    @After
    fun tearDown() {
        gateway?.stop()
        // The discovery test lists a found printer through this property; clearing it keeps later
        // tests from seeing that printer.
        System.clearProperty("printer.netprinters")
    }

    /** The main screen with the right-hand drawer's printer modal opened; returns the modal. */
    /** Opens the printer panel in the right drawer: a new one, not the earlier panel given. */
    private fun openPrinterModal(
        main: MainActivity = SignedIn.launchMain(),
        earlier: PrinterContainerFragment? = null,
    ): Pair<MainActivity, PrinterContainerFragment> {
        // OpenPrinterAction is invoked as a function on the activity's view model; the drawer and
        // panel then appear asynchronously.
        OpenPrinterAction(main.viewModel)()
        val drawer = main.supportFragmentManager.findFragmentById(R.id.slideModalFragmentContainer) as NavHostFragment
        // The wait needs a panel with a view that is not the earlier instance, so a reopen cannot
        // return the closed panel before its replacement arrives.
        val modal = idleUntil { (drawer.childFragmentManager.primaryNavigationFragment as? PrinterContainerFragment)?.takeIf { it !== earlier && it.view != null } }
        return main to modal
    }

    /**
     * The panel's current page is the primary navigation fragment of its printerContent
     * NavHostFragment; !! throws if none is set yet.
     */
    private fun page(modal: PrinterContainerFragment): Fragment =
        (modal.childFragmentManager.findFragmentById(R.id.printerContent) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** Taps the row of the list that shows the given text. */
    private fun tapRow(list: RecyclerView, text: String) {
        // Only rows laid out as children are searched, so a row off screen is not found. idleUntil
        // waits until a row is bound with the text.
        val row = idleUntil {
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tvPrinterName).text == text }
        }
        // Idling after the click lets the next page or dialog appear before the caller looks for
        // it.
        row.performClick()
        SignedIn.idle(2)
    }

    /** From the drawer, the gateway brand is added by hand at its address, connected and remembered. */
    @Test
    fun aPrinterAddedByHandFromTheDrawerIsConnectedAndRemembered() {
        // The form below is given this device's port, so the connection goes to it.
        gateway = NetworkPrinter().start()
        val (main, modal) = openPrinterModal()
        assertEquals("Select a printer", modal.binding.includeSlideModalToolbar.toolbar.title)
        // The gateway row on the brand list leads to the hand-entry form, whose title and visible
        // port field are checked next.
        tapRow(page(modal).requireView().findViewById(R.id.rvPrinters), "Print gateway")

        val add = idleUntil { page(modal) as? AddPrinterManualFragment }
        assertEquals("Add a printer by hand", modal.binding.includeSlideModalToolbar.toolbar.title)
        val view = add.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.etPort).visibility)
        view.findViewById<TextView>(R.id.etIpAddress).text = "127.0.0.1"
        view.findViewById<TextView>(R.id.etPort).text = gateway!!.port.toString()
        view.findViewById<View>(R.id.btnConnectManuel).performClick()

        // The drawer turning to Printer.Close marks the end of the connect step; only then are the
        // connect store and stored printer compared.
        idleUntil { (main.viewModel.drawerState.value as? MainRightDrawerState.Printer.Close) }
        val added = DraralinGatewayPrinter(ip = "127.0.0.1", port = gateway!!.port)
        assertEquals(PrinterConnectState.PrinterConnected(added), component.printerConnectMutableStore.value)
        // Remembered: the stored printer is the one a new start reconnects to
        assertEquals(added, component.getStoredPrinterUseCase()())
    }

    /** Discovery: a Brother printer found on the network asks for its label size first; the size picked connects it. */
    @Test
    fun aFoundBrotherPrinterAsksForItsLabelSizeThenConnects() {
        System.setProperty("printer.netprinters", "QL-1110NWB@127.0.0.1")
        val (_, modal) = openPrinterModal()
        tapRow(page(modal).requireView().findViewById(R.id.rvPrinters), "Brother")

        val found = idleUntil { page(modal).view?.findViewById<RecyclerView>(R.id.rvPrinters)?.takeIf { it.childCount == 1 } }
        assertEquals("127.0.0.1", found.getChildAt(0).findViewById<TextView>(R.id.tvPrinterIp).text.toString())
        tapRow(found, "QL-1110NWB")

        // Connecting a found printer of this brand first shows a platform AlertDialog of label
        // sizes, and the test takes the last entry.
        val dialog = idleUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing } }
        val last = dialog.listView.adapter.count - 1
        val picked = dialog.listView.adapter.getItem(last)
        dialog.listView.performItemClick(dialog.listView.getChildAt(last), last, 0)
        // The connected printer's labelSize, mapped through LabelSizeNames.labelNames, must equal
        // the text of the picked entry.
        val connected = idleUntil { (component.printerConnectMutableStore.value as? PrinterConnectState.PrinterConnected)?.printer as? BrotherPrinter }
        assertEquals(picked, LabelSizeNames.labelNames[connected.labelSize])
    }

    /** The panel's X closes the right drawer, the next tap opens the panel again, and back on its brand list closes it. */
    @Test
    fun thePrinterPanelClosesAndOpensAgain() {
        // The toolbar's close button sets the drawer state to Printer.Close.
        val (main, modal) = openPrinterModal()
        modal.binding.includeSlideModalToolbar.closeButton.performClick()
        idleUntil { main.viewModel.drawerState.value as? MainRightDrawerState.Printer.Close }

        // Passing the closed panel as earlier makes the wait hold for a new instance; its title
        // shows it starts on the brand list again.
        val again = openPrinterModal(main, modal).second
        assertEquals("Select a printer", again.binding.includeSlideModalToolbar.toolbar.title)
        // Back on the brand list closes the drawer instead of returning to an earlier page.
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { main.viewModel.drawerState.value as? MainRightDrawerState.Printer.Close }
    }

    /** For Brother: added by hand with a model, its label size is asked and the size picked is applied; the gateway's page then asks for a port, not a model. */
    @Test
    fun aBrotherAddedByHandTakesTheLabelSizePicked() {
        val (main, modal) = openPrinterModal()
        tapRow(page(modal).requireView().findViewById(R.id.rvPrinters), "Brother")
        // clAddManuelArea on the brand's setup page opens the hand-entry form; the wait holds
        // until the model spinner has an adapter to pick from.
        idleUntil { page(modal) as? SetupPrinterFragment }.requireView().findViewById<View>(R.id.clAddManuelArea).performClick()
        val add = idleUntil { (page(modal) as? AddPrinterManualFragment)?.view?.takeIf { it.findViewById<Spinner>(R.id.spModel).adapter != null } }
        val models = add.findViewById<Spinner>(R.id.spModel)
        // The position is found by item text; first throws if QL-820NWB is not offered.
        models.setSelection((0 until models.count).first { models.getItemAtPosition(it) == "QL-820NWB" })
        add.findViewById<TextView>(R.id.etIpAddress).text = "127.0.0.1"
        add.findViewById<View>(R.id.btnConnectManuel).performClick()

        val dialog = idleUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing } }
        val size = QLPrintSettings.LabelSize.DieCutW29H90
        // This dialog names sizes through LabelSizeNames.compactLabelNames, not labelNames as in
        // discovery; the row for DieCutW29H90 is clicked, and the connected printer must carry
        // that size.
        val at = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it) == LabelSizeNames.compactLabelNames[size] }
        dialog.listView.performItemClick(dialog.listView.getChildAt(at), at, 0)
        idleUntil { ((component.printerConnectMutableStore.value as? PrinterConnectState.PrinterConnected)?.printer as? BrotherPrinter)?.takeIf { it.labelSize == size } }
        idleUntil { main.viewModel.drawerState.value as? MainRightDrawerState.Printer.Close }

        val next = openPrinterModal(main, modal).second
        // For the gateway brand the hand-entry form shows the port field and hides the model
        // spinner, the reverse of the form used above.
        tapRow(page(next).requireView().findViewById(R.id.rvPrinters), "Print gateway")
        val gateway = idleUntil { (page(next) as? AddPrinterManualFragment)?.view }
        assertEquals(View.VISIBLE, gateway.findViewById<View>(R.id.etPort).visibility)
        assertEquals(View.GONE, gateway.findViewById<View>(R.id.spModel).visibility)
    }
}
