/*
 * Suspends while collecting printerNotConnectedFlow, ignoring every emitted value.
 */
package app.printer

import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.SetupPrinterFragment

suspend fun SetupPrinterFragment.observeNotConnectedPrinter() {
    viewModel.printerNotConnectedFlow.collect { }
}
