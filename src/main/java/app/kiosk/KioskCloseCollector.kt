/*
 * On a close event, starts the main activity by class name with is_open_kiosk_modes set to true,
 * then finishes the kiosk activity.
 */
package app.kiosk

import android.content.Intent
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskActivity
import kotlinx.coroutines.flow.FlowCollector

class KioskCloseCollector(private val activity: KioskActivity) : FlowCollector<KioskEvent.CloseEvent> {
  override suspend fun emit(value: KioskEvent.CloseEvent) {
    val intent = Intent().setClassName(activity, "com.draralin.guestlist.presentation.features.main.MainActivity")
    intent.putExtra("is_open_kiosk_modes", true)
    activity.startActivity(intent)
    activity.finish()
  }
}
