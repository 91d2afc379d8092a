/*
 * Opens the scan result screen in its refunded-ticket state each time the scanning view model
 * signals a refunded attendee, ignoring the emitted value.
 */
package app.attendees.tasks

import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity

suspend fun AttendeesFragment.observeOnAttendeeTicketRefundedCoroutine() {
    scanningViewModel.attendeeRefunded.collect {
        ScanResultActivity.start(
            activity = requireActivity(),
            state = ScanResultActivity.ScanResultState.ATTENDEE_HAS_REFUNDED_TICKET,
        )
    }
}
