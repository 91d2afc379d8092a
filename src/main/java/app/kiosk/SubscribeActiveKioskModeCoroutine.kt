/*
 * Watches the view model's activeKioskModeState and keeps only ActiveKioskMode values. From each
 * one it copies kioskMode into the view model's kioskMode and localPassword into defaultPassword.
 */
package app.kiosk

import com.draralin.guestlist.domain.state.states.ActiveKioskModeState
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

class SubscribeActiveKioskModeCoroutine(
    private val viewModel: KioskViewModel,
) {
    suspend operator fun invoke() {
        viewModel.activeKioskModeState.asFlow()
            .filterIsInstance<ActiveKioskModeState.ActiveKioskMode>()
            .collect(ActiveKioskModeCollector(viewModel))
    }

    private class ActiveKioskModeCollector(private val viewModel: KioskViewModel) :
        FlowCollector<ActiveKioskModeState.ActiveKioskMode> {
        override suspend fun emit(value: ActiveKioskModeState.ActiveKioskMode) {
            viewModel.kioskMode.value = value.kioskMode
            viewModel.defaultPassword = value.localPassword
        }
    }
}
