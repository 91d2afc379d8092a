/*
 * Watches attendeesEvents for blocked-attendee events through BlockedFilter and calls
 * handleBlockedAttendee once for each one; the event's own data is ignored.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import kotlinx.coroutines.flow.FlowCollector

class BlockedObserver(
    private val viewModel: AttendeeScanningViewModel
) {

    suspend fun observe() {
        // Collection runs events one at a time, so a slow handleBlockedAttendee delays later
        // events; the call suspends until the flow ends or is cancelled.
        viewModel.attendeesEvents.asFlow().collect(
            BlockedFilter(
                object : FlowCollector<AttendeesEvent.AttendeeIsBlocked> {
                    override suspend fun emit(value: AttendeesEvent.AttendeeIsBlocked) {
                        viewModel.handleBlockedAttendee()
                    }
                }
            )
        )
    }
}
