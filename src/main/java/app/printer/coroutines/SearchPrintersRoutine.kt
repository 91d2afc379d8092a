/*
 * Starts the view model's printer search for a single brand type, which is fixed when the routine
 * is constructed.
 */
package app.printer.coroutines

import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel

class SearchPrintersRoutine(
    private val viewModel: PrinterViewModel,
    private val brandType: BrandType
) {

    suspend operator fun invoke()
    {
        // Each invocation searches again with the same brandType.
        viewModel.searchPrinterUseCase(brandType)
    }
}
