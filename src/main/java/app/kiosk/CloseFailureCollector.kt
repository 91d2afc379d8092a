/*
 * Shows a short toast saying the kiosk failed to close for each value it receives; unlike the
 * fetch-failure collector, it leaves the activity running.
 */
package app.kiosk

import android.widget.Toast
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskActivity
import kotlinx.coroutines.flow.FlowCollector

class CloseFailureCollector(private val activity: KioskActivity) : FlowCollector<Unit> {
  override suspend fun emit(value: Unit) {
    Toast.makeText(activity, "Failed close kiosk", Toast.LENGTH_SHORT).show()
  }
}
