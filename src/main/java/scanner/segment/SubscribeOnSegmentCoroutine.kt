/*
 * Returns a coroutine body that follows the segment with the given id and republishes each update
 * through the view model as SegmentInfo.
 */
package scanner.segment

import com.draralin.guestlist.presentation.features.scanner.segment.SegmentScanningViewModel
import kotlinx.coroutines.CoroutineScope

fun subscribeOnSegment(
    viewModel: SegmentScanningViewModel,
    segmentId: String
): suspend CoroutineScope.() -> Unit = {
    viewModel.observeSegment(segmentId).collect(SegmentCollector(viewModel))
}
