/*
 * Handles a brand tap by starting SelectPrinterBrandRoutine in the view model's scope and then
 * navigating straight away, without waiting for that routine. Brands passing the gateway check go
 * to the manual add-printer destination; all others go to printer setup.
 */
package app.printer

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.printer.coroutines.SelectPrinterBrandRoutine
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.SelectPrinterBrandFragment
import kotlinx.coroutines.launch

class PrinterBrandSelectHandler(
    val fragment: SelectPrinterBrandFragment
) : (PrinterBrand) -> Unit {
    override fun invoke(selectedPrinterBrand: PrinterBrand) {
        with(fragment) {
            val printerViewModel = viewModel
            // viewModelScope keeps the routine running after navigation leaves this fragment,
            // until the view model is cleared.
            printerViewModel.viewModelScope.launch { SelectPrinterBrandRoutine(printerViewModel, selectedPrinterBrand)() }

            if (selectedPrinterBrand.isDraralinGateway()) {
                fragment.findNavController().navigate(R.id.openAddPrinterManualFromBrand, null, null)
            } else {
                fragment.findNavController().navigate(R.id.setupPrinter, null, null)
            }
        }
    }
}
