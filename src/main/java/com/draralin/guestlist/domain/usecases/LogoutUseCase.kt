/*
 * Signs the attendee out remotely, then resets the attendee and current-event stores, sends
 * Logout.Success and resets a device flag in printer preferences. All steps run inside one
 * runCatching, so a failure at any step sends Logout.Failed with the error and skips the rest.
 * Steps that already ran are not undone.
 */
package com.draralin.guestlist.domain.usecases

import app.storage.PrinterPreferences
import com.draralin.guestlist.domain.repositories.AuthRepository
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.AttendeesState
import com.draralin.guestlist.domain.state.states.AuthState
import com.draralin.guestlist.domain.state.states.CurrentEventState

class LogoutUseCase(
    private val authRepository: AuthRepository,
    private val attendeesStateStore: MutableStore<AttendeesState>,
    private val currentEventStore: MutableStore<CurrentEventState>,
    private val attendeeLogoutEvent: EventMutableFlow<AuthState.Event.Logout>,
    private val securePrefsManager: PrinterPreferences
) {
    suspend operator fun invoke() {
        runCatching {
            // The remote logout is awaited before local state is cleared.
            authRepository.logout()
            attendeesStateStore.update(AttendeesState.Idle)
            currentEventStore.update(CurrentEventState.None)
            // Success is sent before the preference write, so if that write throws, Failed follows
            // an already sent Success.
            attendeeLogoutEvent.update(AuthState.Event.Logout.Success)
            securePrefsManager.preferences.edit()
                .putBoolean("device_is_deleted", false).apply()
        }.onFailure { error ->
            attendeeLogoutEvent.update(AuthState.Event.Logout.Failed(error))
        }
    }
}
