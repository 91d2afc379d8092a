/*
 * Watches the printer view model's allowed-check-in flow and, on each emission, asks the kiosk
 * view model to recompute its screen state.
 */
package kiosk.badgeprint.observers

import com.draralin.guestlist.domain.state.states.AllowCheckInState
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.badgePrint.KioskBadgePrintFragment
import kotlinx.coroutines.flow.FlowCollector

class AllowCheckInStateObserver(private val fragment: KioskBadgePrintFragment) {

    /**
     * Suspends until the flow ends or the calling coroutine is cancelled.
     */
    suspend fun observe() {
        fragment.printerViewModel.allowedCheckInFlow.collect(
            AllowCheckInStateCollector(
                fragment
            )
        )
    }

    class AllowCheckInStateCollector(private val fragment: KioskBadgePrintFragment) :
        FlowCollector<AllowCheckInState> {
        /**
         * The cast expects only AllowedToCheckIn values, and any other AllowCheckInState throws
         * ClassCastException.
         */
        override suspend fun emit(value: AllowCheckInState) {
            (value as AllowCheckInState.AllowedToCheckIn).let {
                fragment.kioskViewModel.processScreenState()
            }
        }
    }
}
