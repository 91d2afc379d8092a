package app.printer

import androidx.compose.ui.platform.g2_2
import app.printer.coroutines.BrotherLabelListContinuation
import app.printer.coroutines.ConnectPrinterContinuation
import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.models.printer.BrotherPrinter
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.SetupPrinterFragment
import vc.l_2

class PrinterSelectHandler(
    val fragment: SetupPrinterFragment
) : (DraralinPrinter) -> Unit {
    override fun invoke(printer: DraralinPrinter) {
        // Tracked for every selection, before the brand-specific routine is chosen.
        fragment.viewModel.analyticsService.trackEvent(
            AnalyticsEvent.SelectedPrinter,
            printer
        )

        // check if its brother printer
        if (printer.printerType == BrandType.BROTHER) {
            // A BROTHER type must be a BrotherPrinter instance, or the cast below throws
            // ClassCastException.
            val printerViewModel = fragment.viewModel
            l_2.V0(
                g2_2.h0(printerViewModel),
                null,
                0,
                BrotherLabelListContinuation(printerViewModel, printer as BrotherPrinter, null),
                3
            )
        } else {
            // Any other brand type goes straight to ConnectPrinterContinuation with the printer as
            // given.
            val printerViewModel = fragment.viewModel
            l_2.V0(
                g2_2.h0(printerViewModel),
                null,
                0,
                ConnectPrinterContinuation(printerViewModel, printer, null),
                3
            )
        }
    }
}
