/*
 * Turns not-allowed check-in states from the printer view model into the kiosk's badge print error
 * page. Each emission is cast to NotAllowedToCheckIn and its error is wrapped in a PrinterError.
 * The kiosk view model's screen step and error message state are then set from it.
 */
package kiosk.badgeprint.observers

import app.kiosk.KioskEvent
import com.draralin.guestlist.data.models.errors.PrinterError
import com.draralin.guestlist.domain.state.states.AllowCheckInState
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.badgePrint.KioskBadgePrintFragment
import kotlinx.coroutines.flow.FlowCollector

class NotAllowCheckInStateObserver(private val fragment: KioskBadgePrintFragment) {

    /**
     * Suspends while notAllowedCheckInFlow is collected.
     */
    suspend fun observe() {
        fragment.printerViewModel.notAllowedCheckInFlow.collect(
            NotAllowCheckInStateCollector(
                fragment
            )
        )
    }

    class NotAllowCheckInStateCollector(private val fragment: KioskBadgePrintFragment) :
        FlowCollector<AllowCheckInState> {
        /**
         * Any value other than NotAllowedToCheckIn fails the cast with ClassCastException.
         */
        override suspend fun emit(value: AllowCheckInState) {
            (value as AllowCheckInState.NotAllowedToCheckIn).let {
                with(fragment.kioskViewModel) {
                    // The state's error is wrapped and its message stored for the error page,
                    // alongside the error step.
                    val printerError = PrinterError(it.error)
                    kioskScreenState.value = KioskEvent.KioskStep.BadgePrintErrorStep
                    // A missing error or a missing message leaves an empty string instead of null.
                    printingErrorMessage.value = printerError.error?.message.orEmpty()
                }
            }
        }
    }
}
