package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity.ScanResultState
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment

/**
 * Collects the attendee-blocked events of the fragment's view model.
 *
 * Intent: launches [ScanResultActivity] with [ScanResultState.ATTENDEE_BLOCKED] for every event.
 */
internal object AttendeeBlockedCollector {
    /**
     * Suspends for as long as the flow keeps emitting, so a coroutine that should keep running
     * must not await this call.
     */
    suspend fun collect(fragment: AttendeeScanningFragment) {
        fragment.viewModel.attendeeBlocked.collect {
            // requireActivity throws if the fragment is detached when an event arrives.
            ScanResultActivity.start(
                fragment.requireActivity(),
                ScanResultState.ATTENDEE_BLOCKED,
            )
        }
    }
}
