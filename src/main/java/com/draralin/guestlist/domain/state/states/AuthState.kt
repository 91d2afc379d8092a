/*
 * Two nested sealed groups split authentication into transient events, including logout results,
 * and the settled authorization status.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.data.models.errors.DraralinError

sealed class AuthState {
    /**
     * A when on AuthState can match Event or AuthorizedState as a whole before the leaf cases.
     */
    sealed class Event : AuthState() {
        object Idle : Event()
        object InProgress : Event()
        class FailedAuth(val error: DraralinError) : Event()

        /**
         * A logout failure takes any Throwable, while FailedAuth needs a DraralinError.
         */
        sealed class Logout : Event() {
            object Success : Logout()
            class Failed(val error: Throwable) : Logout()
        }

        object NoInternetError : Event()
        class UnhandledError(val throwable: Throwable) : Event()
    }

    sealed class AuthorizedState : AuthState() {
        object Idle : AuthorizedState()

        object AuthorizedAttendee : AuthorizedState()

        object AuthorizedInKioskMode : AuthorizedState()

        object UnauthorizedAttendee : AuthorizedState()
    }
}
