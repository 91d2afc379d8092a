package app.scanner.attendee

import app.loading.LoadingState
import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Collects the [AttendeesEvent.AlreadyCheckedOut] events of [AttendeeScanningViewModel].
 *
 * Intent: clears the search text, emits the event's attendee to the selected attendee flow
 * and then resets the loading state to idle.
 */
internal object AlreadyCheckedOutCollector {
    suspend fun collect(viewModel: AttendeeScanningViewModel) {
        viewModel.attendeesEvents.asFlow()
            .filterIsInstance<AttendeesEvent.AlreadyCheckedOut>()
            .collect {
                // The search text is cleared before the attendee is emitted, so observers of the
                // selection see an empty query.
                viewModel.scannedBarcode = ""
                viewModel.alreadyCheckedOutAttendees.emit(it.attendee)
                // Idle is set only after emit returns; if emit suspends, the loading state stays
                // unchanged until then.
                viewModel.loadingState.value = LoadingState.IdleState
            }
    }
}
