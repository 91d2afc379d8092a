/*
 * Calling run suspends while the view model's subscribeEventChangesUseCase is invoked.
 */
package app.attendees.tasks

import com.draralin.guestlist.presentation.features.attendees.AttendeesViewModel

class GetCurrentEventCoroutine(
    val viewModel: AttendeesViewModel
) {
    suspend fun run() {
        viewModel.subscribeEventChangesUseCase.invoke()
    }
}
