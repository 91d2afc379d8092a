/*
 * Counts down the kiosk final-message screen once a second, optionally showing the remaining whole
 * seconds, then has the fragment's view model process the screen state and clears the fragment's
 * timer reference.
 */
package app.callback

import android.os.CountDownTimer
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.finalMessage.KioskFinalMessageFragment

class FinalMessageCountdown(
  private val countdownText: Boolean,
  private val fragment : KioskFinalMessageFragment,
  millisInFuture: Long
) : CountDownTimer(millisInFuture,1000L) {

  override fun onTick(p0: Long) {
    val countdownTime = p0 / 1000

    if (countdownTime>0 && countdownText ){
      fragment.binding.countdownTv.setText(countdownTime.toString())
    }
    // At one second left it acts early and cancels, so onFinish does not run a second time.
    if (countdownTime == 1L){
      fragment.viewModel.processScreenState()
      fragment.countdownTimer?.cancel()
      fragment.countdownTimer = null
    }
  }

  override fun onFinish() {
    fragment.countdownTimer = null
    fragment.viewModel.processScreenState()
  }

}
