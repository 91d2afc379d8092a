/*
 * Passes a printer brand, fixed when the routine is constructed, to the view model's brand
 * selection use case.
 */
package app.printer.coroutines

import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel

class SelectPrinterBrandRoutine(
    private val viewModel: PrinterViewModel,
    private val brand: PrinterBrand
) {

    suspend operator fun invoke()
    {
        // Invoking the routine again selects the same brand again.
        viewModel.selectPrinterBrandUseCase(brand)
    }
}
