/*
 * Resets the add-attendee flow by putting both the pending order store and the new-registration
 * store back to None.
 */
package com.draralin.guestlist.domain.usecases.addattendee

import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.addattendee.NewAddAttendeeRegistrationState
import com.draralin.guestlist.domain.state.states.addattendee.PendingOrderState

class ClearPendingOrderUseCase(
    private val pendingOrderState: MutableStore<PendingOrderState>,
    private val newAddAttendeeRegistrationState: MutableStore<NewAddAttendeeRegistrationState>,
) {
    operator fun invoke() {
        // With the order set to None, pendingOrderSlug in ListenForNewAttendeeRegistrationUseCase
        // becomes null.
        pendingOrderState.update(PendingOrderState.None)
        newAddAttendeeRegistrationState.update(NewAddAttendeeRegistrationState.None)
    }
}
