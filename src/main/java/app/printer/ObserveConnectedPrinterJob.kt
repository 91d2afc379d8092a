/*
 * Suspends collecting connected-printer emissions; each one becomes selectedPrinter, flags the
 * first adapter entry with the same ip as connected, and redraws the list.
 */
package app.printer

import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.SetupPrinterFragment

suspend fun SetupPrinterFragment.observeConnectedPrinter() {
    viewModel.printerConnectedFlow.collect { printer ->
        selectedPrinter = printer
        printerAdapter.printers.find { it.ip == printer.ip }?.isConnected = true
        printerAdapter.notifyDataSetChanged()
    }
}
