package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel

fun GetAttendeesCoroutine(viewModel: AttendeeScanningViewModel) =
    object {
        // Creating the object subscribes nothing. Only invoke calls the subscribe use case.
        suspend operator fun invoke() {
            viewModel.subscribeOnAttendeesListUseCase.invoke()
        }
    }
