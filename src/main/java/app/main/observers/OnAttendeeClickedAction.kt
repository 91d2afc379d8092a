/*
 * Handles a click on one captured attendee by selecting that attendee's details in the view model
 * and then opening the attendee detail drawer.
 */
package app.main.observers

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.state.states.MainRightDrawerState
import com.draralin.guestlist.presentation.features.main.MainViewModel

class OnAttendeeClickedAction(private val viewModel: MainViewModel, private val attendee: Attendee) {
    operator fun invoke() {
        viewModel.selectAttendeeDetailsUseCase(attendee)
        viewModel.drawerState.value = MainRightDrawerState.AttendeeDetail.Open
    }
}
