/*
 * Used as the success step of SubmitPasswordAndResetAction. It closes the password dialog,
 * restarts the still-here timer and sends the kiosk screen back to BadgePrintStep.
 */
package app.kiosk.postcheckin

import app.kiosk.KioskEvent
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment

class CancelPasswordAndResetAction(private val kioskPostCheckInFragment: KioskPostCheckInFragment) : () -> Unit {
    override fun invoke() {
        kioskPostCheckInFragment.kioskPasswordDialog.alertDialog.cancel()
        kioskPostCheckInFragment.postCheckInViewModel.restartStillHereTimer()
        kioskPostCheckInFragment.viewModel.kioskScreenState.value = KioskEvent.KioskStep.BadgePrintStep
    }
}
