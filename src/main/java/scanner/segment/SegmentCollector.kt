/*
 * Converts each Segment from the observed flow into a SegmentInfo and publishes it through the
 * view model's segmentInfo state, turning capacity into text first.
 */
package scanner.segment

import com.draralin.guestlist.domain.models.Segment
import com.draralin.guestlist.presentation.features.scanner.segment.SegmentScanningViewModel
import kotlinx.coroutines.flow.FlowCollector

class SegmentCollector(
    private val viewModel: SegmentScanningViewModel
) : FlowCollector<Segment> {

    override suspend fun emit(value: Segment) {
        // A capacity of zero or less is shown as "-"
        val capacity = if (value.capacity > 0) value.capacity.toString() else "-"
        // A fresh object replaces the previous value; for example, a capacity of 150 becomes
        // "150".
        viewModel.segmentInfo.value = SegmentInfo(
            value.name,
            value.registeredAttendeeCount,
            value.checkedInAttendeeCount,
            capacity
        )
    }
}
