/*
 * Waits 200 milliseconds in the calling coroutine, then shows the activity's add-attendee
 * container.
 */
package app.main.observers

import android.view.View
import com.draralin.guestlist.presentation.features.main.MainActivity
import kotlinx.coroutines.delay

class DisplayAddAttendeeAction(private val activity: MainActivity) {
    suspend operator fun invoke() {
        // The wait suspends the caller rather than blocking its thread.
        delay(200.toLong())
        activity.binding.addAttendeeContainer.visibility = View.VISIBLE
    }
}
