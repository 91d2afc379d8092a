/*
 * Passes the entered password to the fragment's verifyPasswordThen, with
 * CancelPasswordDialogAction as the follow-up step to run after it.
 */
package app.kiosk.postcheckin

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment

class SubmitPasswordAction(private val kioskPostCheckInFragment: KioskPostCheckInFragment) : (String) -> Unit {
    override fun invoke(password: String) {
        kioskPostCheckInFragment.verifyPasswordThen(password, CancelPasswordDialogAction(kioskPostCheckInFragment))
    }
}
