/*
 * Counts down the post-check-in screen, showing whole seconds and calling the view model's
 * onBackPressed when time runs out.
 */
package app.kiosk.postcheckin

import android.os.CountDownTimer

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment

/**
 * Runs for 6000 ms in total and ticks every 1000 ms.
 */
class PostCheckInCountdownTimer(private val kioskPostCheckInFragment: KioskPostCheckInFragment) : CountDownTimer(6000L, 1000L) {
    override fun onFinish() {
        kioskPostCheckInFragment.countdownTimer = null
        kioskPostCheckInFragment.viewModel.onBackPressed()
    }

    override fun onTick(time: Long) {
        // Integer division truncates, so a tick at 5999 ms shows 5 and a tick at 1500 ms shows 1.
        val seconds = time / 1000L
        if (seconds > 0L) {
            kioskPostCheckInFragment.binding.countdownLayout.countdownTv.text = seconds.toString()
        }
        // Times out on the last whole second instead of waiting for onFinish
        if (seconds == 1L) {
            kioskPostCheckInFragment.viewModel.onBackPressed()
            // This cancels only the timer stored on the fragment, so that field must hold this
            // instance for onFinish to be skipped.
            kioskPostCheckInFragment.countdownTimer?.cancel()
            kioskPostCheckInFragment.countdownTimer = null
        }
    }
}
