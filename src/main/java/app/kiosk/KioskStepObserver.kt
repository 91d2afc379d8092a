/*
 * Collects the kiosk screen state, keeps only step events through KioskStepFilter, and drives
 * navigation with KioskStepCollector for each one.
 */
package app.kiosk

import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskActivity

class KioskStepObserver(private val activity: KioskActivity) {

    suspend fun observe() {
        activity.kioskViewModel.kioskScreenState
            .collect(
                KioskStepFilter(
                    KioskStepCollector(activity)
                )
            )
    }
}
