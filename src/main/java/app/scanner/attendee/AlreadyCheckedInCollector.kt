/*
 * Handles each already-checked-in event by clearing the scanned barcode, emitting the attendee to
 * the view model's already-checked-in stream and then resetting loading to idle, in the same order
 * as the access-denied handling.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import app.loading.LoadingState
import kotlinx.coroutines.flow.FlowCollector

class AlreadyCheckedInCollector(private val viewModel: AttendeeScanningViewModel) :
    FlowCollector<AttendeesEvent.AlreadyCheckedIn> {

    override suspend fun emit(value: AttendeesEvent.AlreadyCheckedIn) {
        with(viewModel) {
            scannedBarcode = ""
            alreadyCheckedInAttendees.emit(value.attendee)
            loadingState.value = LoadingState.IdleState
        }
    }
}
