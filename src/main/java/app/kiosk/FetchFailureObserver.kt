/*
 * Routes each failed kiosk-mode fetch to FetchFailureCollector; observe suspends until the flow
 * ends or is cancelled.
 */
package app.kiosk

import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskActivity

class FetchFailureObserver(private val activity: KioskActivity) {

  suspend fun observe() {
    activity.kioskViewModel.failedKioskModeFlow
      .collect(
        FetchFailureCollector(activity)
      )
  }
}
