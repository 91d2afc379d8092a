/*
 * Handles a printer tap: it records a SelectedPrinter analytics event for the printer, then starts
 * one of two view-model coroutines depending on the printer's brand type. BROTHER printers load a
 * label list; every other type goes straight to connectPrinter.
 */
package app.printer

import androidx.lifecycle.viewModelScope
import app.printer.coroutines.connectPrinter
import app.printer.coroutines.getBrotherLabelList
import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.models.printer.BrotherPrinter
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.SetupPrinterFragment
import kotlinx.coroutines.launch

class PrinterSelectHandler(
    val fragment: SetupPrinterFragment
) : (DraralinPrinter) -> Unit {
    override fun invoke(printer: DraralinPrinter) {
        fragment.viewModel.analytics.trackEvent(
            AnalyticsEvent.SelectedPrinter,
            printer
        )

        // check if its brother printer
        if (printer.printerType == BrandType.BROTHER) {
            val printerViewModel = fragment.viewModel
            // The cast relies on BROTHER-typed printers being BrotherPrinter instances; otherwise
            // it throws ClassCastException inside the launched coroutine.
            printerViewModel.viewModelScope.launch { printerViewModel.getBrotherLabelList(printer as BrotherPrinter) }
        } else {
            val printerViewModel = fragment.viewModel
            printerViewModel.viewModelScope.launch { printerViewModel.connectPrinter(printer) }
        }
    }
}
