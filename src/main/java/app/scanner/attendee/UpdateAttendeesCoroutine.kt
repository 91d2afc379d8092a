/*
 * Returns a suspend function that runs the view model's message sync-up use case when invoked.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel

fun UpdateAttendeesCoroutine(viewModel: AttendeeScanningViewModel) =
    object : suspend () -> Unit {
        override suspend fun invoke() {
            viewModel.syncUpMessagesUseCase.invoke()
        }
    }
