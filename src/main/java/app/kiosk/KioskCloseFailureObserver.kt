/*
 * Shows the close-failure toast for each value on the view model's one-shot events flow; observe
 * suspends while collecting.
 */
package app.kiosk

import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskActivity

class KioskCloseFailureObserver(private val activity: KioskActivity) {

  suspend fun observe() {
    activity.kioskViewModel.oneShotEventsFlow
      .collect(
        CloseFailureCollector(activity)
      )
  }
}
