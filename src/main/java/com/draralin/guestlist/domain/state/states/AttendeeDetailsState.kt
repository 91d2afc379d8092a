/*
 * No attendee is selected, or one is selected along with its custom questions.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.question.CustomQuestionAndAnswers

sealed class AttendeeDetailsState {
    object NoAttendeeSelected : AttendeeDetailsState()
    /**
     * Questions default to null, which a caller can tell apart from an empty list.
     */
    data class AttendeeDetailsSelected(
        val attendee: Attendee,
        val questions: List<CustomQuestionAndAnswers>? = null
    ) : AttendeeDetailsState()
}
