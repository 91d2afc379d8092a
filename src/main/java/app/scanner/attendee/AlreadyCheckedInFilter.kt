/*
 * Lets through only AttendeesEvent.AlreadyCheckedIn values from a stream of any element type and
 * hands each one to the delegate; all other values are ignored.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import kotlinx.coroutines.flow.FlowCollector

class AlreadyCheckedInFilter<T>(private val delegate: FlowCollector<AttendeesEvent.AlreadyCheckedIn>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is AttendeesEvent.AlreadyCheckedIn) {
            delegate.emit(value)
        }
    }
}
