/*
 * Closed set of check-in and check-out states: in-progress markers, successes and errors, with
 * each success and error carrying the affected Attendee.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.Attendee

sealed class CheckInOutState {
    object Idle : CheckInOutState()
    object CheckingIn : CheckInOutState()
    object CheckingOut : CheckInOutState()

    data class CheckInSuccess(val attendee: Attendee) : CheckInOutState()
    data class CheckOutSuccess(val attendee: Attendee) : CheckInOutState()

    /**
     * Nesting the errors under one sealed parent lets callers match either error with a single
     * branch.
     */
    sealed class Error : CheckInOutState() {
        data class AlreadyCheckedInError(val attendee: Attendee) : Error()
        data class CheckOutError(val attendee: Attendee) : Error()
    }
}
