/*
 * Narrows an untyped FlowCollector to a typed one by passing on only AttendeeIsBlocked values and
 * silently dropping everything else.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper to filter AttendeesEvent.AttendeeIsBlocked event
 */
class BlockedFilter(private val flow: FlowCollector<AttendeesEvent.AttendeeIsBlocked>) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null and any other event type fail this check and are dropped.
        if (value is AttendeesEvent.AttendeeIsBlocked) {
            flow.emit(value)
        }
    }
}
