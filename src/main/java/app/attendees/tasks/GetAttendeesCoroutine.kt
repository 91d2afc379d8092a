/*
 * Calling run suspends while the view model's subscribeAttendeesUseCase is invoked.
 */
package app.attendees.tasks

import com.draralin.guestlist.presentation.features.attendees.AttendeesViewModel

class GetAttendeesCoroutine(
    val viewModel: AttendeesViewModel
) {
    suspend fun run() {
        viewModel.subscribeAttendeesUseCase.invoke()
    }
}
