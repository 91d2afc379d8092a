/*
 * Models the attendee info screen as a closed set of states: idle, one attendee shown with
 * optional custom-question answers, or a nested inactive state.
 */
package app.attendee.info

import com.draralin.guestlist.domain.models.question.CustomQuestionAndAnswers
import com.draralin.guestlist.domain.models.Attendee

sealed class AttendeeInfoUiState {

    object Idle : AttendeeInfoUiState()

    data class DisplayAttendeeDetails(
        val attendee: Attendee,
        val answers: List<CustomQuestionAndAnswers>?
    ) : AttendeeInfoUiState()

    sealed class Inactive : AttendeeInfoUiState() {
        object InactiveState : Inactive()
    }
}
