package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel

fun UpdateAttendeesCoroutine(viewModel: AttendeeScanningViewModel) =
    object {
        // invoke runs syncUpMessagesUseCase, and nothing happens until it is called.
        suspend operator fun invoke() {
            viewModel.syncUpMessagesUseCase.invoke()
        }
    }
