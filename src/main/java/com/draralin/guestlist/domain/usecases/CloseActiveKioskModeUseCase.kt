/*
 * Asks the kiosk repository to close the active kiosk mode, then emits a one-shot event telling
 * observers whether that worked.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.KioskRepository
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.states.ActiveKioskModeEvent

class CloseActiveKioskModeUseCase(
    private val kioskRepository: KioskRepository,
    private val activeKioskModeEvent: EventMutableFlow<ActiveKioskModeEvent>,
) {
    suspend operator fun invoke() {
        kotlin.runCatching {
            kioskRepository.closeActiveKioskMode()
            // Emitted only after the repository call returns, so a failed close produces the
            // failure event instead.
            activeKioskModeEvent.update(ActiveKioskModeEvent.CloseCurrentActive)
        }
            .onFailure {
                it.printStackTrace()
                activeKioskModeEvent.update(ActiveKioskModeEvent.FailedCloseCurrentActive)
            }
    }
}
