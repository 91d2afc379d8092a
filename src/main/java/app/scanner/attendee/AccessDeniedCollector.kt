/*
 * Handles each access-denied event by clearing the view model's scanned barcode, emitting the
 * denied attendee to its access-denied stream, and then setting the loading state back to idle.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import app.loading.LoadingState
import kotlinx.coroutines.flow.FlowCollector

class AccessDeniedCollector(private val viewModel: AttendeeScanningViewModel) :
    FlowCollector<AttendeesEvent.AccessDenied> {

    override suspend fun emit(value: AttendeesEvent.AccessDenied) {
        viewModel.scannedBarcode = ""
        viewModel.accessDeniedAttendees.emit(value.attendee)
        viewModel.loadingState.value = LoadingState.IdleState
    }
}
