/*
 * Watches kiosk mode events on the view model and resets loading to idle on every event. It
 * resubscribes to kiosk modes after an unhandled error.
 */
package privavan

import com.draralin.guestlist.domain.state.states.KioskModesEvent
import com.draralin.guestlist.presentation.features.privaVan.PrivaVanViewModel
import kotlinx.coroutines.flow.onEach
import app.loading.LoadingState

internal suspend fun PrivaVanViewModel.observeOnKioskEvents() {
    kioskModesEvent.asFlow()
        .onEach { loadingState.value = LoadingState.IdleState }
        .collect {
            // Only UnhandledError triggers a resubscription; other events just clear the loading
            // state.
            when (it) {
                is KioskModesEvent.UnhandledError -> subscribeOnKioskModes()
                else -> Unit
            }
        }
}
