/*
 * Resets the shared attendee-details store to the no-attendee-selected state, replacing whatever
 * attendee state it held.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.AttendeeDetailsState

class ClearAttendeeDetailsUseCase(private val attendeeDetailsStore: MutableStore<AttendeeDetailsState>) {
    operator fun invoke() {
        attendeeDetailsStore.update(AttendeeDetailsState.NoAttendeeSelected)
    }
}
