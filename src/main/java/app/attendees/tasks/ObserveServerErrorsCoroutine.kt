package app.attendees.tasks

import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.domain.state.states.AttendeesState
import com.draralin.guestlist.presentation.features.attendees.AttendeesViewModel
import kotlinx.coroutines.flow.FlowCollector

class ObserveServerErrorsCoroutine(
    val viewModel: AttendeesViewModel
) {
    /**
     * Suspends while collecting, so every event is checked as it arrives.
     */
    suspend fun run() {
        viewModel
            .eventFlow
            .asFlow()
            .collect(ServerErrorCollector(viewModel))
    }

    class ServerErrorCollector(
        private val model: AttendeesViewModel
    ) : FlowCollector<AttendeesEvent> {
        /**
         * Any other event, or any state with attendees present, sets serverErrorState back to false.
         */
        override suspend fun emit(value: AttendeesEvent) {
            // An error counts only while the state is idle or the attendee list is empty
            model.serverErrorState.value =
                (value is AttendeesEvent.FailedUpdate || value is AttendeesEvent.UnhandledError) &&
                        (model.stateStore.value is AttendeesState.Idle ||
                                ((model.stateStore.value as? AttendeesState.AttendeesList)?.attendees?.isEmpty() == true))
        }
    }
}
