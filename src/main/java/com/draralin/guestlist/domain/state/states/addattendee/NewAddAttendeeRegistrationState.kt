/*
 * Says whether a new registration matched an existing attendee, and carries that attendee when one
 * did.
 */
package com.draralin.guestlist.domain.state.states.addattendee

import com.draralin.guestlist.domain.models.Attendee

sealed class NewAddAttendeeRegistrationState {
    object None : NewAddAttendeeRegistrationState()
    data class MatchingAttendee(val attendee: Attendee) : NewAddAttendeeRegistrationState()
}
