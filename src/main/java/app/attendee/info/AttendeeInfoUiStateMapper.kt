/*
 * Builds the attendee info screen state from the selected-attendee store and the attendees store.
 * For a selection, it looks up the current copy of that attendee by registration external id and
 * fetches its custom answers from the repository. It then writes that pair back into the selection
 * store and emits a display state. Any other selection state maps to Idle.
 */
package app.attendee.info

import com.draralin.guestlist.domain.repositories.CustomQuestionRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.AttendeeDetailsState
import com.draralin.guestlist.domain.state.states.AttendeesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance

class AttendeeInfoUiStateMapper(
    val attendeeDetailsStore: MutableStore<AttendeeDetailsState>,
    attendeesState: Store<AttendeesState>,
    private val customQuestionRepository: CustomQuestionRepository
) {
    /**
     * Non-list attendee states are dropped, so combine emits nothing until a list has arrived, and
     * after that it pairs each selection with the last list seen.
     */
    private val filteredAttendeesFlow = attendeesState.asFlow().filterIsInstance<AttendeesState.AttendeesList>()

    val stateFlow: Flow<AttendeeInfoUiState> = combine(
        attendeeDetailsStore.asFlow(),
        filteredAttendeesFlow
    ) { attendeeDetailsState, attendeesState ->
        when (attendeeDetailsState) {
            is AttendeeDetailsState.AttendeeDetailsSelected -> {
                val attendees = attendeesState.attendees

                // Always use the latest copy of this attendee from the attendees list
                val attendee = attendees
                    .find { it.registrationExternalId == attendeeDetailsState.attendee.registrationExternalId }

                // Answers stay null, not empty, when the attendee is missing from the list, and
                // then the repository is not queried.
                val answers = attendee?.let {
                    customQuestionRepository.getAttendeeAnswers(it)
                }

                // This update is a new value for the store this combine observes, so the block may
                // run again with the refreshed selection.
                if (attendee != null) {
                    // Keep the details store in sync with the latest attendee and answers
                    attendeeDetailsStore.update(
                        AttendeeDetailsState.AttendeeDetailsSelected(attendee, answers)
                    )
                }

                // If the attendee has left the list, the originally selected copy is still shown,
                // with null answers.
                AttendeeInfoUiState.DisplayAttendeeDetails(
                    attendee ?: attendeeDetailsState.attendee,
                    answers
                )
            }
            else -> AttendeeInfoUiState.Idle
        }
    }
}
