/*
 * Watches the view model's print state store as a flow. A filter lets only print-failed states
 * reach a collector that reports the error back to the view model.
 */
package app.printer.coroutines

import androidx.lifecycle.asFlow
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel

class ObservePrintFailedRoutine(private val viewModel: PrinterViewModel) {

    /**
     * Suspends for as long as collection runs, so call it from a dedicated coroutine and cancel
     * that coroutine to stop observing.
     */
    suspend operator fun invoke()
    {
        // Observe Print Failure
        viewModel.printStateStore
            .asFlow()
            .collect(
                PrintFailedFilter(
                    PrintFailedCollector(viewModel)
                )
            )
    }
}
