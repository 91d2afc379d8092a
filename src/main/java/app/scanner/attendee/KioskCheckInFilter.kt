/*
 * Passes on only AttendeeAllowCheckInInKiosk values from an untyped stream to a typed collector,
 * dropping every other value, including null.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper to filter AttendeesEvent.AttendeeAllowCheckInInKiosk event
 */
class KioskCheckInFilter(private val flow: FlowCollector<AttendeesEvent.AttendeeAllowCheckInInKiosk>): FlowCollector<Any?> {
    /**
     * Only matching values reach the wrapped collector, so that collector never sees other event
     * types.
     */
    override suspend fun emit(value: Any?) {
        if (value is AttendeesEvent.AttendeeAllowCheckInInKiosk) {
            flow.emit(value)
        }
    }
}
