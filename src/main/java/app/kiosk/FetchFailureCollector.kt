/*
 * Reacts to a failed kiosk-mode fetch by showing a short toast and then finishing the activity.
 * The event's own contents are never read.
 */
package app.kiosk

import android.widget.Toast
import com.draralin.guestlist.domain.state.states.ActiveKioskModeEvent
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskActivity
import kotlinx.coroutines.flow.FlowCollector

class FetchFailureCollector(private val activity: KioskActivity) : FlowCollector<ActiveKioskModeEvent.FailedGetKioskMode> {
  override suspend fun emit(value: ActiveKioskModeEvent.FailedGetKioskMode) {
    Toast.makeText(activity, "Failed fetch a kiosk mode", Toast.LENGTH_SHORT).show()
    activity.finish()
  }
}
