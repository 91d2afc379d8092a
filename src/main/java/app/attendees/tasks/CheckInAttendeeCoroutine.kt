/*
 * Launches the check-in use case for one attendee id on the view model's scope and returns the
 * resulting Job.
 */
package app.attendees.tasks

import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.presentation.features.attendees.AttendeesViewModel
import kotlinx.coroutines.launch

fun AttendeesViewModel.checkInAttendeeCoroutine(attendeeId: String) = viewModelScope.launch {
    checkInUseCase(attendeeId)
}
