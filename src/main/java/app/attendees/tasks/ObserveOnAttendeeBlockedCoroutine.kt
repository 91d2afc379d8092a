package app.attendees.tasks

import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity

private suspend fun AttendeesFragment.observeOnAttendeeBlockedCoroutine() {
    // Every emission opens another result screen; repeated emissions stack screens.
    scanningViewModel.attendeeBlockedFlow.collect {
        ScanResultActivity.launcher.start(
            context = requireActivity(),
            state = ScanResultActivity.ScanResultState.ATTENDEE_BLOCKED,
        )
    }
}
