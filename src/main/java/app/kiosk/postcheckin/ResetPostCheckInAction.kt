package app.kiosk.postcheckin

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment

class ResetPostCheckInAction(private val kioskPostCheckInFragment: KioskPostCheckInFragment) : () -> Unit {
    override fun invoke() {
        // Puts the still-here prompt back to Idle, then restarts its timer so a new countdown
        // begins.
        kioskPostCheckInFragment.postCheckInViewModel.stillHereState.value =
            RegistrationTypeRepository.Idle
        kioskPostCheckInFragment.postCheckInViewModel.restartStillHereTimer()
    }
}
