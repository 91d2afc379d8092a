/*
 * Two-valued status, sealed so exhaustive `when` checks cover both.
 */
package com.draralin.guestlist.domain.state.states

sealed class CheckInAreaStatusState {
    object Active : CheckInAreaStatusState()
    object Passive : CheckInAreaStatusState()
}
