/*
 * Runs the view model's print use case with a query that is fixed when the routine is built.
 */
package app.printer.coroutines

import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel

class PrintRoutine(
    private val viewModel: PrinterViewModel,
    private val query: String
) {

    suspend operator fun invoke()
    {
        // The same query is reused on every invocation of this instance.
        viewModel.printUseCase(query)
    }
}
