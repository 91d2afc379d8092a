/*
 * Returns a suspend function that, when run, starts the view model's attendees-list subscription
 * use case.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel

fun GetAttendeesCoroutine(viewModel: AttendeeScanningViewModel) =
    object : suspend () -> Unit {
        override suspend fun invoke() {
            viewModel.subscribeOnAttendeesListUseCase.invoke()
        }
    }
