package scanner.segment

import com.draralin.guestlist.presentation.common.ui.views.SegmentCheckInButton
import com.draralin.guestlist.presentation.features.scanner.segment.SegmentScanningFragment

/** Listener for the check-in button: flips between check-in and check-out mode. */
fun checkInModeToggle(fragment: SegmentScanningFragment): (SegmentCheckInButton.CheckInState) -> Unit = {
    val checkInMode = fragment.viewModel.checkInMode
    checkInMode.value = !checkInMode.value
}
