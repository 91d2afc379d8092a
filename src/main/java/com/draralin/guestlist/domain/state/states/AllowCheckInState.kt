/*
 * Check-in permission in three states, where a denial may carry a cause that defaults to null.
 */
package com.draralin.guestlist.domain.state.states

sealed class AllowCheckInState {
    object Idle : AllowCheckInState()
    object AllowedToCheckIn : AllowCheckInState()
    class NotAllowedToCheckIn(val error: Throwable? = null) : AllowCheckInState()
}
