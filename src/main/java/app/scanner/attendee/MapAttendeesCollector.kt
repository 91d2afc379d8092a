/*
 * Unwraps each AttendeesList state into its attendees and forwards them downstream, cast to T, so
 * T must accept that list.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesState
import kotlinx.coroutines.flow.FlowCollector

// Maps an AttendeesList state to its attendees.
@Suppress("UNCHECKED_CAST")
class MapAttendeesCollector<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<AttendeesState.AttendeesList> {
    override suspend fun emit(value: AttendeesState.AttendeesList) {
        upstream.emit(value.attendees as T)
    }
}
