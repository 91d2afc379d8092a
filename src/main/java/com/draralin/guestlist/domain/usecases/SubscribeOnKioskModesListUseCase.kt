/*
 * Copies each kiosk mode list from the repository flow into the kiosk state store. A failure of
 * that flow is reported through the separate kiosk event store.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.KioskRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.KioskModesEvent
import com.draralin.guestlist.domain.state.states.KioskModesState
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class SubscribeOnKioskModesListUseCase(
    private val kioskRepository: KioskRepository,
    private val kioskModesEvent: MutableStore<KioskModesEvent>,
    private val kioskModesState: MutableStore<KioskModesState>,
) {
    suspend operator fun invoke() {
        runCatching {
            kioskRepository.getKioskModesFlow()
                .collect { kioskList ->
                    kioskModesState.update(KioskModesState.KioskModesList(kioskList))
                }
        }.onFailure { e ->
            if (coroutineContext.isActive) {
                // This is reported only while the coroutine is still active, so a failure caused
                // by cancelling it is not surfaced as UnhandledError. Either way, the error is not
                // rethrown.
                kioskModesEvent.update(KioskModesEvent.UnhandledError(e))
            }
        }
    }
}
