/*
 * Turns each attendee emitted on the view model's alreadyCheckedIn flow into a launch of
 * ScanResultActivity in the ALREADY_SCANNED state, passing the attendee converted by
 * mapToParcelable.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.common.models.mapToParcelable
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment

class AlreadyCheckedFragmentObserver(
    private val fragment: AttendeeScanningFragment
) {
    
    suspend fun observe() {
        // collect suspends the caller until the flow completes or the coroutine is cancelled.
        // requireActivity throws if the fragment is not attached when an attendee arrives.
        fragment.viewModel.alreadyCheckedIn.collect { attendee ->
            ScanResultActivity.start(
                fragment.requireActivity(),
                ScanResultActivity.ScanResultState.ALREADY_SCANNED,
                attendee.mapToParcelable()
            )
        }
    }
}
