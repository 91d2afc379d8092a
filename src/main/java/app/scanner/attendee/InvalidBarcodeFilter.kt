/*
 * Forwards only AttendeesEvent.InvalidBarcode values to its downstream collector and silently
 * drops everything else, nulls included.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import kotlinx.coroutines.flow.FlowCollector

internal class InvalidBarcodeFilter(
    private val downstream: FlowCollector<AttendeesEvent.InvalidBarcode>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is AttendeesEvent.InvalidBarcode) {
            downstream.emit(value)
        }
    }
}
