/*
 * Forwards only AttendeesEvent.AccessDenied values from a stream of any element type to the
 * delegate collector and drops every other value without effect.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import kotlinx.coroutines.flow.FlowCollector

class AccessDeniedFilter<T>(private val delegate: FlowCollector<AttendeesEvent.AccessDenied>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is AttendeesEvent.AccessDenied) {
            delegate.emit(value)
        }
    }
}
