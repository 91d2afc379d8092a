/*
 * Checks a scanned barcode with the attendee repository and returns whether it passed; on failure
 * it also emits a one-off attendees event saying why the attendee was rejected.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.data.models.errors.AttendeeHasRefundedTicketError
import com.draralin.guestlist.data.models.errors.AttendeeIsBlockedError
import com.draralin.guestlist.domain.repositories.AttendeeRepository
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.states.AttendeesEvent

class CheckAttendeeBlockedOrHasRefundedTicketUseCase(
    private val attendeeRepository: AttendeeRepository,
    private val attendeesEventStore: EventMutableFlow<AttendeesEvent>,

    ) {
    suspend operator fun invoke(attendeeBarcode: String): Boolean {
        kotlin.runCatching { attendeeRepository.checkAttendeeBlockedOrHasRefundedTicket(attendeeBarcode) }
            .onFailure {
                // Only the two known error types get their own events; any other throwable is
                // reported as InvalidBarcode.
                when (it) {
                    is AttendeeHasRefundedTicketError -> attendeesEventStore.update(
                        AttendeesEvent.AttendeeHasRefundedTicket
                    )
                    is AttendeeIsBlockedError -> attendeesEventStore.update(
                        AttendeesEvent.AttendeeIsBlocked
                    )
                    else -> {
                        attendeesEventStore.update(AttendeesEvent.InvalidBarcode)
                    }
                }
            }
            .onSuccess {
                // onSuccess is inline, so this return exits invoke itself with true; reaching the
                // final false means the check threw.
                return true
            }
        return false
    }
}
