/*
 * Collects the view model's kioskMode flow with a KioskModeCollector bound to the same fragment,
 * and subscribe suspends for as long as that collection runs.
 */
package app.kiosk2

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.welcome.KioskWelcomeFragment

class KioskModeSubscription(private val fragment: KioskWelcomeFragment) {
    suspend fun subscribe() {
        fragment.viewModel.kioskMode.collect(KioskModeCollector(fragment))
    }
}
