package app.printer

import com.draralin.guestlist.domain.state.states.PrinterListState
import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.SetupPrinterFragment
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Found printers replace the list; the one connected from this page keeps its mark.
 */
suspend fun SetupPrinterFragment.observeAutoPrinterAttachedJob() {
    viewModel.printerListStateFlow.filterIsInstance<PrinterListState.PrinterList>().collect { state ->
        printerAdapter.printers.clear()
        printerAdapter.printers.addAll(state.printers)
        selectedPrinter?.let { selected -> printerAdapter.printers.find { it.ip == selected.ip }?.isConnected = true }
        printerAdapter.notifyDataSetChanged()
    }
}
