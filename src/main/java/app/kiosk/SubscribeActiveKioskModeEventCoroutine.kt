/*
 * Collects the view model's activeKioskModeEvent stream and reacts to two kinds of event.
 * CloseCurrentActive sets kioskScreenState to CloseEvent, and FailedCloseCurrentActive emits Unit
 * on oneShotEventsFlow.
 */
package app.kiosk

import com.draralin.guestlist.domain.state.states.ActiveKioskModeEvent
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel
import kotlinx.coroutines.flow.FlowCollector

class SubscribeActiveKioskModeEventCoroutine(
    private val viewModel: KioskViewModel,
) {
    suspend operator fun invoke() {
        viewModel.activeKioskModeEvent.asFlow()
            .collect(ActiveKioskModeEventCollector(viewModel))
    }

    private class ActiveKioskModeEventCollector(private val viewModel: KioskViewModel) :
        FlowCollector<ActiveKioskModeEvent> {
        override suspend fun emit(value: ActiveKioskModeEvent) {
            when (value) {
                // Setting CloseEvent replaces whatever kiosk step was on screen before.
                ActiveKioskModeEvent.CloseCurrentActive -> viewModel.kioskScreenState.value =
                    KioskEvent.CloseEvent
                ActiveKioskModeEvent.FailedCloseCurrentActive -> viewModel.oneShotEventsFlow.emit(Unit)
                else -> {}
            }
        }
    }
}
