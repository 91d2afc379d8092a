/*
 * Sends the attendee matched to a scanned barcode into either the check-in or the check-out event
 * stream of the view model. The attendees state is collected through three wrapping collectors.
 * The innermost one, CheckInOutCollector, receives a nullable attendee, clears the scan and
 * loading state, and then emits on a single stream chosen by isCheckedIn.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.models.Attendee
import app.loading.LoadingState
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class CheckInOutObserver(private val viewModel: AttendeeScanningViewModel) {

    suspend fun observe() {
        viewModel.attendeesState.asFlow().collect(
            FilterAttendeesListCollector(MapAttendeesCollector(FindAttendeeByBarcodeCollector(CheckInOutCollector(viewModel), viewModel)))
        )
    }
}

private class CheckInOutCollector(
    private val viewModel: AttendeeScanningViewModel
) : FlowCollector<Attendee?> {

    override suspend fun emit(attendee: Attendee?) {
        // No attendee holds the scanned code (or none was scanned): not a result of this screen.
        if (attendee == null) return
        // The reset runs before either emit, so the barcode and loading state are already cleared
        // when subscribers react to the event.
        resetAfterBarcode(attendee)
        // The two checks are complementary, so each attendee reaches exactly one stream: false
        // goes to checkOutEvents and true goes to checkInEvents.
        showCheckOutEvent(attendee)
        showCheckInEvent(attendee)
    }

    private fun resetAfterBarcode(attendee: Attendee) {
        viewModel.scannedBarcode = ""
        viewModel.loadingState.value = LoadingState.IdleState
    }

    private suspend fun showCheckInEvent(attendee: Attendee) {
        if (attendee.isCheckedIn) {
            viewModel.checkInEvents.emit(attendee)
        }
    }

    private suspend fun showCheckOutEvent(attendee: Attendee) {
        if (!attendee.isCheckedIn) {
            viewModel.checkOutEvents.emit(attendee)
        }
    }
}
