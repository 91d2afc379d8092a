/*
 * Checks out one attendee by barcode through the repository, records an analytics event on
 * success, and turns known refusal errors into attendee events. The repository call runs first,
 * and only when it returns normally does mapCatching fire the analytics event, so a refused
 * checkout is never tracked. Errors from either step reach the same onFailure handler, where each
 * recognised error type maps to one AttendeesEvent.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.data.models.errors.AttendeeAlreadyCheckedOutError
import com.draralin.guestlist.data.models.errors.AttendeeHasRefundedTicketError
import com.draralin.guestlist.data.models.errors.AttendeeIsBlockedError
import com.draralin.guestlist.data.models.errors.InvalidBarcodeWhileCheckInOut
import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.repositories.AttendeeRepository
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.states.AttendeesEvent
import kotlin.coroutines.cancellation.CancellationException

class TryToCheckOutSingleAttendeeUseCase(
    private val attendeeRepository: AttendeeRepository,
    private val attendeesEventStore: EventMutableFlow<AttendeesEvent>,
    private val analytics: AnalyticsService,
) {
    private fun trackCheckOut() {
        analytics.trackEvent(AnalyticsEvent.CheckedOut)
    }

    suspend operator fun invoke(attendeeBarcode: String) {
        runCatching {
            attendeeRepository.tryToCheckOutSingleAttendee(attendeeBarcode)
        }.mapCatching {
            trackCheckOut()
        }.onFailure {
            // Cancellation is rethrown; failures of any other type send no event and are not rethrown.
            when (it) {
                is AttendeeAlreadyCheckedOutError -> attendeesEventStore.update(AttendeesEvent.AlreadyCheckedOut(it.attendee))
                is AttendeeHasRefundedTicketError -> attendeesEventStore.update(AttendeesEvent.AttendeeHasRefundedTicket)
                is AttendeeIsBlockedError -> attendeesEventStore.update(AttendeesEvent.AttendeeIsBlocked)
                is InvalidBarcodeWhileCheckInOut -> attendeesEventStore.update(AttendeesEvent.InvalidBarcode)
                is CancellationException -> throw it
            }
        }
    }
}
