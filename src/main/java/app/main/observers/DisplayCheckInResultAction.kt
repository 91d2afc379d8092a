package app.main.observers

import android.view.View
import com.draralin.guestlist.presentation.features.common.CheckInResultFragment
import com.draralin.guestlist.presentation.features.main.MainActivity
import kotlinx.coroutines.delay

class DisplayCheckInResultAction(private val activity: MainActivity) {
    suspend operator fun invoke() {
        // The add-attendee container stays visible for the check-in result display time, then is
        // hidden.
        delay(CheckInResultFragment.RESULT_DISPLAY_MILLIS.toLong())
        activity.binding.addAttendeeContainer.visibility = View.GONE
    }
}
