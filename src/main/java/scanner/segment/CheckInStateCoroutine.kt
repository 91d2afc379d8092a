/*
 * Returns a coroutine body that collects check-in mode flags into CheckInStateCollector until
 * cancelled or the flow ends.
 */
package scanner.segment

import com.draralin.guestlist.presentation.features.scanner.segment.SegmentScanningFragment
import kotlinx.coroutines.CoroutineScope

fun observeCheckInState(fragment: SegmentScanningFragment): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.checkInModeFlow.collect(CheckInStateCollector(fragment))
}
