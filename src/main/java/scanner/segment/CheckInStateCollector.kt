/*
 * Mirrors the view model's check-in mode onto the check-in button, setting one button state per
 * emitted flag.
 */
package scanner.segment

import com.draralin.guestlist.presentation.common.ui.views.SegmentCheckInButton
import com.draralin.guestlist.presentation.features.scanner.segment.SegmentScanningFragment
import kotlinx.coroutines.flow.FlowCollector

class CheckInStateCollector(
    private val fragment: SegmentScanningFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // True selects CheckIn and false CheckOut, so the button shows the last emitted mode.
        fragment.binding.checkInStateBt.currentState =
            if (value) SegmentCheckInButton.CheckInState.CheckIn
            else SegmentCheckInButton.CheckInState.CheckOut
    }
}
