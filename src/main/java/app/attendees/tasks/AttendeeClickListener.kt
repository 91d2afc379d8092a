/*
 * Handles two buttons on the attendees screen, with the mode chosen when the listener is built.
 * Mode 0 records an analytics event, then opens the add-attendee screen in the activity's overlay.
 * Any other mode starts the filter action on the main view model.
 */
package app.attendees.tasks

import android.view.View

import androidx.lifecycle.viewModelScope
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import app.main.observers.DisplayAddAttendeeAction
import app.main.observers.OpenFilterAction

import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment
import com.draralin.guestlist.presentation.features.main.MainActivity

import dagger.internal.Preconditions

import kotlinx.coroutines.launch

class AttendeeClickListener(
    private val fragment: AttendeesFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // The event is tracked even when the host activity is not a MainActivity. In that case
            // the let block is skipped and nothing is opened.
            0 -> fragment.viewModel.analyticsService.trackEvent(
                AnalyticsEvent.AdminAddAttendeeButtonTapped
            ).also {
                (fragment.activity as? MainActivity)?.let { activity ->
                    activity.binding.overlay.findNavController().navigate(R.id.show_add_attendee)
                    // The overlay is made visible after navigation to show_add_attendee, and the
                    // display action then runs in the activity's lifecycle scope.
                    activity.binding.overlay.isVisible = true
                    activity.lifecycleScope.launch {
                        DisplayAddAttendeeAction(activity)()
                    }
                }
            }

            else -> {
                Preconditions.checkNotNullFromProvides(v)
                val mainViewModel = fragment.mainViewModel
                // The filter action runs in the main view model's scope, so it can outlive this
                // click and this fragment.
                mainViewModel.viewModelScope.launch {
                    OpenFilterAction(mainViewModel)()
                }
            }
        }
    }
}
