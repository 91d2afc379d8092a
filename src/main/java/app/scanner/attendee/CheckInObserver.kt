/*
 * Turns each attendee emitted on the view model's checkedIn flow into a launch of the scan result
 * screen in its checked-in state. The observer only starts the collection, and the private
 * collector handles every value, so observe() suspends for as long as that flow keeps emitting.
 */
package app.scanner.attendee

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.common.models.mapToParcelable
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment
import kotlinx.coroutines.flow.FlowCollector

internal class CheckInObserver(private val fragment: AttendeeScanningFragment) {

    suspend fun observe() {
        fragment.viewModel.checkedIn.collect(CheckInCollector(fragment))
    }
}

private class CheckInCollector(
    private val fragment: AttendeeScanningFragment
) : FlowCollector<Attendee> {

    override suspend fun emit(attendee: Attendee) {
        startCheckedInScanResult(attendee)
    }

    private fun startCheckedInScanResult(attendee: Attendee) {
        // requireActivity() throws if the fragment is no longer attached, so emissions must stop
        // before the fragment detaches.
        ScanResultActivity.start(
            fragment.requireActivity(),
            ScanResultActivity.ScanResultState.CHECKED_IN,
            attendee.mapToParcelable()
        )
    }
}
