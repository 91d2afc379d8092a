package app.printer

import androidx.compose.ui.platform.g2_2
import app.printer.coroutines.SelectPrinterBrandRoutine
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.SelectPrinterBrandFragment
import vc.l_2

class PrinterBrandSelectHandler(
    val fragment: SelectPrinterBrandFragment
) : (PrinterBrand) -> Unit {
    override fun invoke(selectedPrinterBrand: PrinterBrand) {
        with(fragment) {
            val printerViewModel = viewModel
            // Runs before navigation; SelectPrinterBrandRoutine receives the view model and the
            // chosen brand.
            l_2.V0(
                g2_2.h0(printerViewModel),
                null,
                0,
                SelectPrinterBrandRoutine(printerViewModel, selectedPrinterBrand, null),
                3
            )

            // The brand's gateway flag picks the destination: manual add for gateway brands,
            // printer setup otherwise.
            if (selectedPrinterBrand.isDraralinGateway) {
                g2_2.V(fragment).j(R.id.openAddPrinterManualFromBrand, null, null)
            } else {
                g2_2.V(fragment).j(R.id.setupPrinter, null, null)
            }
        }
    }
}
