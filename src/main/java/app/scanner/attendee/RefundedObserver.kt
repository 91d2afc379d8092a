/*
 * Watches attendeesEvents for refunded-ticket events through RefundedFilter and calls
 * handleRefundedTicket once for each one without passing the event's contents.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import kotlinx.coroutines.flow.FlowCollector

class RefundedObserver(
    private val viewModel: AttendeeScanningViewModel
) {

    suspend fun observe() {
        // Each observer class collects attendeesEvents separately, and this call suspends until
        // the flow ends or the coroutine is cancelled.
        viewModel.attendeesEvents.asFlow().collect(
            RefundedFilter(
                object : FlowCollector<AttendeesEvent.AttendeeHasRefundedTicket> {
                    override suspend fun emit(value: AttendeesEvent.AttendeeHasRefundedTicket) {
                        viewModel.handleRefundedTicket()
                    }
                }
            )
        )
    }
}
