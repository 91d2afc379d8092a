package app.kiosk.postcheckin

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment

class CancelPasswordDialogAction(private val kioskPostCheckInFragment: KioskPostCheckInFragment) : () -> Unit {
    override fun invoke() {
        // Closes the password dialog, then returns the still-here state to Active and restarts the
        // timer.
        kioskPostCheckInFragment.kioskPasswordDialog.alertDialog.cancel()
        kioskPostCheckInFragment.postCheckInViewModel.stillHereStateFlow.value =
            StillHereState.Active
        kioskPostCheckInFragment.postCheckInViewModel.restartStillHereTimer()
    }
}
