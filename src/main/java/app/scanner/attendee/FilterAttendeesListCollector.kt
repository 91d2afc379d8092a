/*
 * Wraps a downstream collector; non-list states are dropped silently, and kept ones are cast to T,
 * so T must accept AttendeesList.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesState
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the AttendeesList states.
class FilterAttendeesListCollector<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<AttendeesState> {
    override suspend fun emit(value: AttendeesState) {
        if (value is AttendeesState.AttendeesList) {
            upstream.emit(value as T)
        }
    }
}
