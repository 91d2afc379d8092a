/*
 * Reads the stored external id, then follows the repository's kiosk mode flow for it. Each mode is
 * published with the local password into the active-kiosk-mode store. Failures go to a separate
 * event flow instead.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.KioskRepository
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.ActiveKioskModeEvent
import com.draralin.guestlist.domain.state.states.ActiveKioskModeState
import kotlin.coroutines.cancellation.CancellationException

class SubscribeOnActiveKioskModeUseCase(
    private val kioskRepository: KioskRepository,
    private val activeKioskModeEvent: EventMutableFlow<ActiveKioskModeEvent>,
    private val activeKioskModeState: MutableStore<ActiveKioskModeState>
) {
    suspend operator fun invoke() {
        try {
            val externalId = kioskRepository.getActiveKioskModeExternalId()
            // A blank or empty id counts as missing, so a failure event is sent and no flow is
            // collected.
            if (externalId.isBlank()) {
                activeKioskModeEvent.update(ActiveKioskModeEvent.FailedGetKioskMode)
            } else {
                // collect suspends here for as long as the flow emits, and the password is read
                // again on every emission.
                kioskRepository.getKioskModeFlow(externalId).collect { kioskMode ->
                    activeKioskModeState.update(ActiveKioskModeState.ActiveKioskMode(kioskMode, kioskRepository.getActiveKioskModeLocalPassword()))
                }
            }
        } catch (cancellation: CancellationException) {
            // Rethrown so that cancelling the collecting coroutine stops it instead of being
            // reported as FailedGetKioskMode below.
            throw cancellation
        } catch (throwable: Throwable) {
            // Every other throwable, null pointer or not, ends up as FailedGetKioskMode.
            activeKioskModeEvent.update(
                when (throwable) {
                    is NullPointerException ->
                        ActiveKioskModeEvent.FailedGetKioskMode

                    else -> ActiveKioskModeEvent.FailedGetKioskMode
                }
            )
        }
    }
}
