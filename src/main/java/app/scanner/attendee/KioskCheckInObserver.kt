/*
 * Takes the kiosk check-in events out of attendeesEvents using KioskCheckInFilter and re-emits
 * each event's attendee on the view model's kioskCheckInAttendees, so other code can react to
 * plain attendees.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import kotlinx.coroutines.flow.FlowCollector

class KioskCheckInObserver(
    private val viewModel: AttendeeScanningViewModel
) {
    
    suspend fun observe() {
        viewModel.attendeesEvents.asFlow().collect(
            KioskCheckInFilter(
                object : FlowCollector<AttendeesEvent.AttendeeAllowCheckInInKiosk> {
                    override suspend fun emit(value: AttendeesEvent.AttendeeAllowCheckInInKiosk) {
                        // Because this emit runs inside collect, any suspension here holds back
                        // delivery of every later event until it returns.
                        viewModel.kioskCheckInAttendees.emit(value.attendee)
                    }
                }
            )
        )
    }
}
