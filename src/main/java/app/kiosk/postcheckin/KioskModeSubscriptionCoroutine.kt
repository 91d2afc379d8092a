/*
 * Applies each non-null kiosk mode's post-check-in settings to the my-details and badge-reprint
 * action views. A null mode is ignored, and collection runs until the flow ends or the coroutine
 * is cancelled.
 */
package app.kiosk.postcheckin

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment

import kotlinx.coroutines.flow.collect

suspend fun subscribeOnKioskMode(fragment: KioskPostCheckInFragment) {
    fragment.viewModel.kioskModeFlow.collect { mode ->
        if (mode != null) {
            fragment.updateActionViewState(
                fragment.binding.myDetailsActionView,
                mode.settings.postCheckInSettings.registrationDetails
            )
            fragment.updateActionViewState(
                fragment.binding.badgeReprintActionView,
                mode.settings.postCheckInSettings.badgeReprint
            )
        }
    }
}
