package app.printer

import app.printer.coroutines.SearchPrintersRoutine
import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.SetupPrinterFragment

/**
 * Discovery: each selected brand starts a search for that brand's printers; the result reaches the
 * page through the printer list state.
 */
suspend fun SetupPrinterFragment.observeAutoPrinterConnectionStatusJob() {
    viewModel.selectedBrandFlow.collect { brand ->
        SearchPrintersRoutine(viewModel, brand.brandType)()
    }
}
