/*
 * Loads one kiosk mode from the repository by its external id and reports the outcome as an event
 * in the kiosk modes store.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.KioskRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.KioskModesEvent

class GetKioskModeUseCase(
    private val kioskRepository: KioskRepository,
    private val kioskModesEvent: MutableStore<KioskModesEvent>
) {

    /**
     * On success, GetKioskMode is published with the loaded mode; any exception from the lookup or
     * the success update, null pointer or otherwise, publishes FailedGetKioskMode.
     */
    suspend operator fun invoke(kioskModeExternalId: String) {
        runCatching {
            val mode = kioskRepository.getKioskMode(kioskModeExternalId)
            kioskModesEvent.update(KioskModesEvent.GetKioskMode(mode))
        }.onFailure { exception ->
            when (exception) {
                is NullPointerException -> {
                    kioskModesEvent.update(KioskModesEvent.FailedGetKioskMode)
                }
                else -> {
                    kioskModesEvent.update(KioskModesEvent.FailedGetKioskMode)
                }
            }
        }
    }
}
