package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesState
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Collects the [AttendeesState.AttendeesList] states of [AttendeeScanningViewModel].
 *
 * Intent: updates the attendees statistic (attendee count and checked in count)
 * whenever a new attendees list is received.
 */
internal object AttendeeStatisticCollector {
    /**
     * Collect [AttendeeScanningViewModel.attendeesState] and update [AttendeeScanningViewModel.attendeesStatistic]
     * with the attendee count and the checked in count.
     */
    suspend fun collect(viewModel: AttendeeScanningViewModel) {
        // Other attendee states are dropped, so the statistic keeps its last counts until the next
        // list arrives.
        viewModel.attendeesState
            .asFlow()
            .filterIsInstance<AttendeesState.AttendeesList>()
            .collect {
                // The first count is the list size: a list of 3 attendees with 1 checked in gives
                // counts (3, 1), and an empty list gives (0, checkedInCount).
                viewModel.attendeesStatistic.value = ScanState.Counts(
                    it.attendees.size,
                    it.checkedInCount,
                )
            }
    }
}
