/*
 * Watches the view model's badge state store as a flow and passes each value through a filter. The
 * filter forwards only preview-failed states to a collector that reports them to the view model.
 */
package app.printer.coroutines

import androidx.lifecycle.asFlow
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel

class ObservePreviewFailedRoutine(private val viewModel: PrinterViewModel) {

    /**
     * Suspends for as long as collection runs, so launch it in its own coroutine and cancel that
     * coroutine to stop observing.
     */
    suspend operator fun invoke()
    {
        // Observe if the preview state failed
        viewModel.badgeStateStore
            .asFlow()
            .collect(
                PreviewFailedFilter(
                    PreviewFailedCollector(viewModel = viewModel)
                )
            )
    }
}
