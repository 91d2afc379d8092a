/*
 * Applies each emitted add-attendee state to the fragment's views. A webview state loads its URL,
 * Confirming shows the confirmation view and hides the webview, and the other states leave the
 * views unchanged.
 */
package addattendee

import android.view.View
import com.draralin.guestlist.presentation.features.addattendee.AddAttendeeFragment
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val fragment: AddAttendeeFragment) :
    FlowCollector<AddAttendeeState> {
    override suspend fun emit(value: AddAttendeeState) {
        when (value) {
            is AddAttendeeState.DisplayWebview -> {
                val url = value.url
                logging.Logger.debug("Got url: $url")
                fragment.binding.webview.loadUrl(url)
            }
            is AddAttendeeState.Confirming -> {
                // No branch restores the webview, so it stays hidden for any later state.
                fragment.binding.confirming.visibility = View.VISIBLE
                fragment.binding.webview.visibility = View.GONE
            }
            AddAttendeeState.Completed.Finished -> {

            }
            AddAttendeeState.Failed -> {

            }
            AddAttendeeState.Idle -> {

            }
        }
    }
}
