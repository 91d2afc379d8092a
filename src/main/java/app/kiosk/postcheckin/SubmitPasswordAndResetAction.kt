/*
 * Passes the entered password to the fragment's verifyPasswordThen, with
 * CancelPasswordAndResetAction as the follow-up step, which also resets the kiosk screen.
 */
package app.kiosk.postcheckin

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment

class SubmitPasswordAndResetAction(private val kioskPostCheckInFragment: KioskPostCheckInFragment) : (String) -> Unit {
    override fun invoke(password: String) {
        kioskPostCheckInFragment.verifyPasswordThen(password, CancelPasswordAndResetAction(kioskPostCheckInFragment))
    }
}
