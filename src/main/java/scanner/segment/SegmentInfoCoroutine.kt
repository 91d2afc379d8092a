/*
 * Returns a coroutine body that renders each segment info from scanStateFlow through
 * SegmentInfoCollector until cancelled.
 */
package scanner.segment

import com.draralin.guestlist.presentation.features.scanner.segment.SegmentScanningFragment
import kotlinx.coroutines.CoroutineScope

fun observeSegmentInfoState(fragment: SegmentScanningFragment): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.scanStateFlow.collect(SegmentInfoCollector(fragment))
}
