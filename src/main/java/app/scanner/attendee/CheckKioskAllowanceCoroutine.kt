/*
 * Binds a barcode to the view model's kiosk-allowance use case; invoking it runs that check and
 * drops its result.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel

class CheckKioskAllowanceCoroutine(
    private val viewModel: AttendeeScanningViewModel,
    private val barcode: String,
) {
    suspend operator fun invoke() {
        viewModel.isAllowCheckInAttendeeInKioskUseCase.invoke(barcode)
    }
}
