/*
 * Only moves the kiosk screen to BadgePrintStep. Unlike CancelPasswordAndResetAction, it leaves
 * the dialog and the still-here timer alone.
 */
package app.kiosk.postcheckin

import app.kiosk.KioskEvent
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment

class ClearKioskStateAction(private val kioskPostCheckInFragment: KioskPostCheckInFragment) : () -> Unit {
    override fun invoke() {
        kioskPostCheckInFragment.viewModel.kioskScreenState.value = KioskEvent.KioskStep.BadgePrintStep
    }
}
