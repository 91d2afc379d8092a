package app.kiosk.postcheckin

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInViewModel
import java.util.TimerTask

/**
 * The post-check-in page's "still here?" state: Active while the guest uses it, Warning when the
 * prompt shows, Expired when nobody answered it (the page goes back to the welcome page).
 */
enum class StillHereState { Active, Warning, Expired, TimedOut }

/** Milliseconds the "still here?" prompt waits for an answer before the page expires. */
const val STILL_HERE_ANSWER_MILLIS = 6000L

/**
 * Runs when the guest did nothing for a while: an active page shows the prompt (and waits for the
 * answer), a page whose prompt was not answered expires.
 */
class StillHereTask(private val viewModel: KioskPostCheckInViewModel) : TimerTask() {
    override fun run() {
        val state = viewModel.stillHereStateFlow
        if (state.value == StillHereState.Active) {
            state.value = StillHereState.Warning
            viewModel.stillHereTimer.schedule(StillHereTask(viewModel), STILL_HERE_ANSWER_MILLIS)
        } else if (state.value == StillHereState.Warning) {
            state.value = StillHereState.Expired
        }
    }
}
