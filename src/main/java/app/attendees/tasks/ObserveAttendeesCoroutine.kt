/*
 * Suspends while collecting the view model's attendee state and switches which of three views is
 * shown: the list, the no-attendees panel or the no-search-results panel. Each state except Idle
 * leaves exactly one of them visible.
 */
package app.attendees.tasks

import androidx.core.view.isVisible
import com.draralin.guestlist.domain.state.states.AttendeesState
import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment

suspend fun AttendeesFragment.observeAttendeesCoroutine() {
    viewModel.attendeesStateFlow.collect {
        when (it) {
            is AttendeesState.AttendeesList -> {
                val attendees = (it as AttendeesState.AttendeesList).attendees
                // The adapter count is read before the new list is assigned below, so it reflects
                // the list from the previous emission.
                if (attendeeAdapter.itemCount == 0) {
                    showEmptyState()
                }
                binding.includeNoAttendees.root.isVisible = false
                binding.includeNoAttendeesFromSearch.root.isVisible = false
                binding.rvAttendeeList.isVisible = true

                attendeeAdapter.attendees = attendees
                // Redraws every row, because the adapter's whole list was just replaced.
                attendeeAdapter.notifyDataSetChanged()
            }
            AttendeesState.NoAttendees -> {
                binding.includeNoAttendeesFromSearch.root.isVisible = false
                binding.rvAttendeeList.isVisible = false
                binding.includeNoAttendees.root.isVisible = true

                showEmptyState()
            }
            // Idle leaves all three views as they were.
            AttendeesState.Idle -> {}
            else -> {
                // The search returned no attendees
                binding.rvAttendeeList.isVisible = false
                binding.includeNoAttendees.root.isVisible = false
                binding.includeNoAttendeesFromSearch.root.isVisible = true
            }
        }
    }
}
