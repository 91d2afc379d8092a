/*
 * Wraps the view model's printer-options use case as a suspending callable object, so a coroutine
 * can run it.
 */
package app.printer.coroutines

import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel

class GetPrinterOptionsRoutine(private val viewModel: PrinterViewModel) {

    suspend operator fun invoke()
    {
        viewModel.getPrinterOptionsUseCase()
    }
}
