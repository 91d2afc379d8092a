/*
 * Works out whether the attendee is signed in and writes the result to a shared store. It sends
 * InProgress on a separate event flow before the work and Idle after it. Both success and failure
 * end with Idle, so anyone watching the flow always sees the work finish.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.AuthRepository
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.AuthState

class IsAlreadySignInUseCase constructor(
    private val authRepository: AuthRepository,
    private val authEventAttendeeFlow: EventMutableFlow<AuthState.Event>,
    private val authAttendeeStore: MutableStore<AuthState.AuthorizedState>
) {

    suspend operator fun invoke() {
        authEventAttendeeFlow.update(AuthState.Event.InProgress)
        runCatching {
            authAttendeeStore.update(
                if (authRepository.isAlreadySignIn()) {
                    // Kiosk mode is checked only when a session exists, so a user who is not
                    // signed in is Unauthorized whether or not kiosk mode is on.
                    if (authRepository.isKioskModeActive()) {
                        AuthState.AuthorizedState.AuthorizedInKioskMode
                    } else {
                        AuthState.AuthorizedState.AuthorizedAttendee
                    }
                } else AuthState.AuthorizedState.UnauthorizedAttendee
            )
            authEventAttendeeFlow.update(AuthState.Event.Idle)
        }.getOrElse {
            // An exception from either repository call is handled as signed out, not raised to the
            // caller.
            authAttendeeStore.update(AuthState.AuthorizedState.UnauthorizedAttendee)
            authEventAttendeeFlow.update(AuthState.Event.Idle)
        }
    }
}
