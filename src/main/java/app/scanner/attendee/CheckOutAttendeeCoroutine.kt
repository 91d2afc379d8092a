/*
 * Returns a suspend function that, each time it runs, sends the captured barcode to the view
 * model's check-out use case.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel

fun CheckOutAttendeeCoroutine(viewModel: AttendeeScanningViewModel, barcode: String): suspend () -> Unit =
    object : suspend () -> Unit {
        override suspend operator fun invoke() {
            viewModel.tryToCheckOutSingleAttendeeUseCase.invoke(barcode)
        }
    }
