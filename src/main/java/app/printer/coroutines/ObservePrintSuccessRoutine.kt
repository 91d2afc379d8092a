/*
 * Watches the view model's print state store as a flow. A filter lets only print-success states
 * reach a collector that signals the view model.
 */
package app.printer.coroutines

import androidx.lifecycle.asFlow
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel

class ObservePrintSuccessRoutine(private val viewModel: PrinterViewModel) {

    /**
     * Suspends for as long as collection runs, so call it from a dedicated coroutine and cancel
     * that coroutine to stop observing.
     */
    suspend operator fun invoke()
    {
        // Observe Print Success
        viewModel.printStateStore
            .asFlow()
            .collect(
                PrintSuccessFilter(
                    PrintSuccessCollector(viewModel)
                )
            )
    }
}
