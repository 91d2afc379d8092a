package app.kiosk.postcheckin

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment

class ResetPostCheckInAction(private val kioskPostCheckInFragment: KioskPostCheckInFragment) : () -> Unit {
    override fun invoke() {
        // Puts the still-here prompt back to Active, then restarts its timer so a new countdown
        // begins.
        kioskPostCheckInFragment.postCheckInViewModel.stillHereStateFlow.value =
            StillHereState.Active
        kioskPostCheckInFragment.postCheckInViewModel.restartStillHereTimer()
    }
}
