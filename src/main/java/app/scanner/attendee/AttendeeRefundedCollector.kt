package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity.ScanResultState
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment

/**
 * Collects the refunded-ticket events of the fragment's view model.
 *
 * Intent: launches [ScanResultActivity] with [ScanResultState.ATTENDEE_HAS_REFUNDED_TICKET] for every event.
 */
internal object AttendeeRefundedCollector {
    /**
     * Suspends for the flow's lifetime and starts one result screen for each refunded-ticket
     * event.
     */
    suspend fun collect(fragment: AttendeeScanningFragment) {
        fragment.viewModel.attendeeRefunded.collect {
            // requireActivity throws if the fragment is no longer attached.
            ScanResultActivity.start(
                fragment.requireActivity(),
                ScanResultState.ATTENDEE_HAS_REFUNDED_TICKET,
            )
        }
    }
}
