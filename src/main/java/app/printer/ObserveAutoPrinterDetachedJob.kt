package app.printer

import com.draralin.guestlist.domain.state.states.PrinterListState
import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.SetupPrinterFragment
import logging.Logger

/**
 * A reset list (Idle) or a failed search (Error, logged) empties the shown list.
 */
suspend fun SetupPrinterFragment.observeAutoPrinterDetachedJob() {
    viewModel.printerListStateFlow.collect { state ->
        if (state is PrinterListState.PrinterList) return@collect
        if (state is PrinterListState.Error) Logger.error("Printer search: ", state.message)
        printerAdapter.printers.clear()
        printerAdapter.notifyDataSetChanged()
    }
}
