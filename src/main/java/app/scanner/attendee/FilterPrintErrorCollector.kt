/*
 * Wraps a downstream collector; other events are dropped silently, and PrintError events are cast
 * to T, so T must accept PrintError.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the PrintError events.
class FilterPrintErrorCollector<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<AttendeesEvent> {
    override suspend fun emit(value: AttendeesEvent) {
        if (value is AttendeesEvent.PrintError) {
            upstream.emit(value as T)
        }
    }
}
