/*
 * Turns each attendee emitted on alreadyCheckedOut into a launch of ScanResultActivity with its
 * parcelable form, using the same ALREADY_SCANNED state that the check-in observer uses.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.common.models.mapToParcelable
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment

class AlreadyCheckedRecordObserver(
    private val fragment: AttendeeScanningFragment
) {
    
    suspend fun observe() {
        // The caller is suspended for as long as this collection runs, so observe needs its own
        // coroutine.
        fragment.viewModel.alreadyCheckedOut.collect { attendee ->
            ScanResultActivity.start(
                fragment.requireActivity(),
                ScanResultActivity.ScanResultState.ALREADY_SCANNED,
                attendee.mapToParcelable()
            )
        }
    }
}
