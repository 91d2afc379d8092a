/*
 * Reads the kiosk mode from the fragment's view model once, fills in the final-message title and
 * content, and starts a FinalMessageCountdown that it stores on the fragment. A display time of
 * zero hides the countdown text and uses a fixed four-second timer.
 */
package app.callback

import android.view.View
import com.draralin.guestlist.domain.models.KioskMode
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.finalMessage.KioskFinalMessageFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take

class FinalMessageSubscription(
  private val fragment: KioskFinalMessageFragment
) {
    suspend fun collectKioskMode() {
      // take(1) ends collection after the first emission; if that value is null, nothing is filled
      // in and no timer starts.
      this@FinalMessageSubscription.fragment.viewModel.kioskMode.take(1).collect(FinalMessageEmitter(fragment))
    }

  private class FinalMessageEmitter(private val fragment: KioskFinalMessageFragment) :
    FlowCollector<KioskMode?> {
    override suspend fun emit(value: KioskMode?) {

      value?.let { kioskMode ->
        kioskMode.settings.finalMessageSettings.run {
          fragment.binding.titleTv.text = finalMessageTitle
          fragment.binding.contentTv.text = finalMessageContent

          val countdownTime = finalMessageDisplayTime

          if (countdownTime == 0L) {
            fragment.binding.countdownTv.visibility = View.GONE
            fragment.countdownTimer =
              FinalMessageCountdown(false, fragment, 4_000L ).apply { start()}
          }
          else {
            fragment.binding.countdownTv.visibility = View.VISIBLE
            // One second is added to the configured seconds, so a display time of 5 gives 6000 ms.
            fragment.countdownTimer =
              FinalMessageCountdown(true,fragment,countdownTime * 1_000L +1_000L ).apply { start() }
          }
        }
      }
    }
  }
}
