package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel

fun CheckKioskAllowanceCoroutine(
    viewModel: AttendeeScanningViewModel,
    barcode: String,
) = object {
    // Each invoke rechecks kiosk allowance for the barcode captured at creation.
    suspend operator fun invoke() {
        viewModel.isAllowCheckInAttendeeInKioskUseCase.invoke(barcode)
    }
}
