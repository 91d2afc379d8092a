/*
 * Sends a tapped attendee to the main view model. It logs the attendee, then launches the click
 * action in that model's scope.
 */
package app.attendees.tasks

import androidx.lifecycle.viewModelScope

import logging.Logger
import app.main.observers.OnAttendeeClickedAction

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment

import dagger.internal.Preconditions

import kotlinx.coroutines.launch

class AttendeeClickReference(private val receiver: AttendeesFragment) : (Attendee) -> Unit {
    override fun invoke(p1: Attendee) {
        // Checks that the list binding is present before going on.
        Preconditions.checkNotNullFromProvides(receiver.binding.rvAttendeeList)
        val mainViewModel = receiver.mainViewModel
        Logger.log("onAttendeeClicked: " + p1)
        mainViewModel.viewModelScope.launch {
            OnAttendeeClickedAction(mainViewModel, p1)()
        }
    }
}
