/*
 * Suspends while the Brother label list use case runs for the given printer, as an extension on
 * PrinterViewModel.
 */
package app.printer.coroutines

import com.draralin.guestlist.domain.models.printer.BrotherPrinter
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel

suspend fun PrinterViewModel.getBrotherLabelList(printer: BrotherPrinter) {
    getBrotherLabelListUseCase(printer)
}
