/*
 * Draws the selected attendee's details on the registration screen from the view model's UI state.
 * Each DisplayAttendeeDetails value rebuilds the barcode image from the attendee's QR code text,
 * sets the ticket type name, and changes the check-in button's text and color by check-in status.
 * Every other state is ignored, so the screen keeps whatever the last details value drew. observe
 * suspends while uiState is being collected and does its work through the fragment's binding and
 * barcode generator service.
 */
package app.registration.observers

import androidx.core.content.ContextCompat
import app.attendee.info.AttendeeInfoUiState
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.attendeeDetails.registration.AttendeeRegistrationDetailsFragment
import kotlinx.coroutines.flow.FlowCollector

class SelectedAttendeeObserver(private val fragment: AttendeeRegistrationDetailsFragment) {

    suspend fun observe() = fragment.viewModel.uiState.collect(SelectedAttendeeCollector(fragment))

    class SelectedAttendeeCollector(private val fragment: AttendeeRegistrationDetailsFragment)
        : FlowCollector<AttendeeInfoUiState> {

        override suspend fun emit(value: AttendeeInfoUiState) {
            when (value) {
                is AttendeeInfoUiState.DisplayAttendeeDetails -> {
                    val attendee = value.attendee
                    // The barcode is generated again on every emission, even when the QR text has
                    // not changed.
                    val barcode = fragment.barcodeGeneratorService.generateBarcode(attendee.qrCodeText)

                    fragment.binding.ivBarcode.setImageBitmap(barcode)
                    fragment.binding.svTicketType.setSubText(attendee.ticketTypeName)

                    // An attendee who is already checked in gets a gray "check out" action, and
                    // anyone else gets a blue "check in" action.
                    if (attendee.isCheckedIn) {
                        fragment.binding.btnCheckIn.text = fragment.getString(R.string.check_out)
                        fragment.binding.btnCheckIn.setBackgroundColor(
                            ContextCompat.getColor(fragment.requireContext(), R.color.gainsboro_gray)
                        )
                    } else {
                        fragment.binding.btnCheckIn.text = fragment.getString(R.string.check_in)
                        fragment.binding.btnCheckIn.setBackgroundColor(
                            ContextCompat.getColor(fragment.requireContext(), R.color.blue_400)
                        )
                    }
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }
}
