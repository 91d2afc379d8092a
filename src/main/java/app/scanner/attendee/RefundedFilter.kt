/*
 * Sends on only AttendeeHasRefundedTicket values to the wrapped typed collector, so refund
 * handling receives nothing else.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper to filter AttendeesEvent.AttendeeHasRefundedTicket event
 */
class RefundedFilter(private val flow: FlowCollector<AttendeesEvent.AttendeeHasRefundedTicket>) :
    FlowCollector<Any?> {

    /**
     * Any value that is not a refund event, null included, is dropped without error.
     */
    override suspend fun emit(value: Any?) {
        if (value is AttendeesEvent.AttendeeHasRefundedTicket) {
            flow.emit(value)
        }
    }
}
