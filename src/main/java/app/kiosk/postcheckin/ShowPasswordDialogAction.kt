/*
 * Opens the password dialog with SubmitPasswordAction, so a correct password only closes the
 * dialog and resumes the still-here timer.
 */
package app.kiosk.postcheckin

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment

class ShowPasswordDialogAction(private val kioskPostCheckInFragment: KioskPostCheckInFragment) : () -> Unit {
    override fun invoke() {
        kioskPostCheckInFragment.kioskPasswordDialog.show(
            SubmitPasswordAction(kioskPostCheckInFragment)
        )
    }
}
