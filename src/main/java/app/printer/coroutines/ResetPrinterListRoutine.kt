/*
 * Calls the view model's reset use case for the printer list. The call is not suspending, so it
 * can run outside a coroutine.
 */
package app.printer.coroutines

import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel

class ResetPrinterListRoutine(private val viewModel: PrinterViewModel) {

    operator fun invoke()
    {
        viewModel.resetPrinterListStateUseCase()
    }
}
