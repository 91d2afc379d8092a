package app.main.observers

import android.view.View
import com.draralin.guestlist.presentation.features.common.CheckInResultFragment
import com.draralin.guestlist.presentation.features.main.MainActivity
import kotlinx.coroutines.delay

class DisplayCheckInResultAction(private val activity: MainActivity) {
    suspend operator fun invoke() {
        // The add-attendee container and the overlay showing the result stay visible for the
        // check-in result display time, then are hidden.
        delay(CheckInResultFragment.RESULT_DISPLAY_MILLIS.toLong())
        activity.binding.addAttendeeContainer.visibility = View.GONE
        activity.binding.overlay.visibility = View.GONE
    }
}
