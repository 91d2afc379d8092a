/*
 * Binds a barcode to the view model's single-attendee check-in use case, which runs only when
 * invoked.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel

class CheckInAttendeeCoroutine(private val viewModel: AttendeeScanningViewModel, private val barcode: String,) {
        suspend operator fun invoke() {
            viewModel.tryToCheckInSingleAttendeeUseCase.invoke(barcode)
        }
    }
