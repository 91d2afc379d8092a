/*
 * Listens to the view model's attendee events. For each invalid barcode it clears the stored
 * barcode, signals barcodeReset and returns loading to idle. Every other event is stopped by
 * InvalidBarcodeFilter.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import app.loading.LoadingState
import kotlinx.coroutines.flow.FlowCollector

internal class InvalidBarcodeObserver(private val viewModel: AttendeeScanningViewModel) {

    suspend fun observe() {
        viewModel.attendeesEvents
            .asFlow()
            .collect(InvalidBarcodeFilter(InvalidBarcodeResetCollector(viewModel)))
    }
}

private class InvalidBarcodeResetCollector(
    private val viewModel: AttendeeScanningViewModel
) : FlowCollector<AttendeesEvent.InvalidBarcode> {

    override suspend fun emit(value: AttendeesEvent.InvalidBarcode) {
        resetAfterBarcode()
    }

    private suspend fun resetAfterBarcode() {
        viewModel.scannedBarcode = ""
        // emit suspends, so the loading state becomes idle only after the reset signal has been
        // emitted.
        viewModel.barcodeReset.emit(Unit)
        viewModel.loadingState.value = LoadingState.IdleState
    }
}
