/*
 * Opens the password dialog with SubmitPasswordAndResetAction, so a correct password also returns
 * the kiosk to the badge print step.
 */
package app.kiosk.postcheckin

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment

class ShowPasswordDialogAndResetAction(private val kioskPostCheckInFragment: KioskPostCheckInFragment) : () -> Unit {
    override fun invoke() {
        kioskPostCheckInFragment.kioskPasswordDialog.show(
            SubmitPasswordAndResetAction(kioskPostCheckInFragment)
        )
    }
}
