/*
 * Wraps the view model's close-kiosk use case as a single suspending call.
 */
package app.kiosk

import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel

class CloseKioskCoroutine(private val model: KioskViewModel) {

  suspend fun close() {
    model.closeActiveKioskModeUseCase()
  }
}
