/*
 * Suspends while the connect-printer use case runs for the given printer, as an extension on
 * PrinterViewModel.
 */
package app.printer.coroutines

import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel

suspend fun PrinterViewModel.connectPrinter(printer: DraralinPrinter) {
    tryToConnectPrinterUseCase(printer)
}
