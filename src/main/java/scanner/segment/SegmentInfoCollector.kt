/*
 * Writes each SegmentInfo into the fragment's views: the name goes on the main binding and the
 * three figures on the status binding.
 */
package scanner.segment

import com.draralin.guestlist.presentation.features.scanner.segment.SegmentScanningFragment
import kotlinx.coroutines.flow.FlowCollector

class SegmentInfoCollector(
    private val fragment: SegmentScanningFragment
) : FlowCollector<SegmentInfo> {

    override suspend fun emit(value: SegmentInfo) {
        fragment.binding.segmentName.text = value.name
        val segmentStatusBinding = fragment.segmentStatusBinding
        // Counts become decimal text, while capacity arrives already formatted and is set
        // unchanged.
        segmentStatusBinding.registeredValueTv.text = value.registeredCount.toString()
        segmentStatusBinding.checkedInValueTv.text  = value.checkedInCount.toString()
        segmentStatusBinding.capacityValueTv.text   = value.capacity
    }
}
