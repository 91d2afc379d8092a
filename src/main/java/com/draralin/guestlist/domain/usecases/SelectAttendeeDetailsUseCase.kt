/*
 * Puts a chosen attendee into the shared attendee-details store as AttendeeDetailsSelected, so
 * anything observing that store sees it as the current selection.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.AttendeeDetailsState

class SelectAttendeeDetailsUseCase(
    private val attendeeDetailsStore: MutableStore<AttendeeDetailsState>
) {
    operator fun invoke(attendee: Attendee) {
        attendeeDetailsStore.update(AttendeeDetailsState.AttendeeDetailsSelected(attendee))
    }
}
