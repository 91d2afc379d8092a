package com.draralin.guestlist.domain.usecases.addattendee

import logging.Logger
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.repositories.AttendeeRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.addattendee.NewAddAttendeeRegistrationState
import com.draralin.guestlist.domain.state.states.addattendee.PendingOrderState

/**
 * Listens to the flow of new and updated attendees & if one of them belongs to the pending order and is not checked in, publishes it as the matching attendee
 */
class ListenForNewAttendeeRegistrationUseCase(
    private val attendeeRepository: AttendeeRepository,
    private val pendingOrderState: Store<PendingOrderState>,
    private val newAttendeeRegistrationState: MutableStore<NewAddAttendeeRegistrationState>,
) {
    /**
     * Suspends for as long as the repository flow keeps emitting, checking each emitted batch
     * against whatever order is pending at that moment.
     */
    suspend operator fun invoke() {
        attendeeRepository.getNewAndUpdatedAttendeesFlow().collect { checkForPendingOrder(it) }
    }

    internal fun checkForPendingOrder(attendeeList: List<Attendee>) {
        Logger.log("Got attendees: $attendeeList")
        // Only the first match in a batch is published, and attendees already checked in are
        // skipped.
        val matchingAttendee = attendeeList.firstOrNull {
            it.orderSlug == pendingOrderSlug && !it.isCheckedIn
        }
        // A batch with no match leaves the previously published state untouched.
        matchingAttendee?.let {
            newAttendeeRegistrationState.update(NewAddAttendeeRegistrationState.MatchingAttendee(it))
        }
    }

    /**
     * Null whenever the store holds anything other than a PendingOrder.
     */
    internal val pendingOrderSlug: String? get() =
        (pendingOrderState.value as? PendingOrderState.PendingOrder)?.orderSummary?.orderSlug
}
