/*
 * Suspends while collecting the current event and writes its name and formatted start-to-end date
 * range into the header.
 */
package app.attendees.tasks

import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment

suspend fun AttendeesFragment.observeEventCoroutine() {
    viewModel.currentEventDataFlow.collect { event ->
        binding.tvEventName.text = event.name
        binding.tvEventDate.text =
            formatEventDateRange(startDate = event.startAt, endDate = event.endAt)
    }
}
