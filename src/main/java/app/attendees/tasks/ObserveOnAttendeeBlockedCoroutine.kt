/*
 * Opens the scan result screen in its attendee-blocked state each time the scanning view model
 * signals a blocked attendee, ignoring the emitted value.
 */
package app.attendees.tasks

import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity

suspend fun AttendeesFragment.observeOnAttendeeBlockedCoroutine() {
    scanningViewModel.attendeeBlocked.collect {
        ScanResultActivity.start(
            activity = requireActivity(),
            state = ScanResultActivity.ScanResultState.ATTENDEE_BLOCKED,
        )
    }
}
