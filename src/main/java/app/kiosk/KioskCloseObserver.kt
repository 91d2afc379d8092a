/*
 * Collects the kiosk screen state, lets CloseEventFilter drop all but close events, and hands
 * those to KioskCloseCollector.
 */
package app.kiosk

import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskActivity

class KioskCloseObserver(private val activity: KioskActivity) {

    suspend fun observe() {
        activity.kioskViewModel.kioskScreenState
            .collect(
                CloseEventFilter(
                    KioskCloseCollector(activity)
                )
            )
    }
}
