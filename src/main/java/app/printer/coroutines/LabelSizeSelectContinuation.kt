/*
 * Turns a chosen list position into a label from the printer-and-labels flow and passes it, with
 * the printer, to the update use case.
 */
package app.printer.coroutines

import com.draralin.guestlist.domain.models.printer.BrotherPrinter
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterContainerFragmentViewModel
import kotlinx.coroutines.flow.first

suspend fun PrinterContainerFragmentViewModel.onLabelSelected(
    index: Int,
    printer: BrotherPrinter
) {
    val labelAndPrinter = printerAndLabelsFlow.first()
    // An index outside the labels just read throws an index-out-of-bounds exception.
    val label = labelAndPrinter.labels[index]
    updateLabelSizeUseCase(printer, label)
}
