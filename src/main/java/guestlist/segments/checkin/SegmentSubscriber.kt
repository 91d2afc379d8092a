/*
 * Collects the subscription for segmentId and writes each emitted value into mutableSegmentId.
 */
package guestlist.segments.checkin

import com.draralin.guestlist.presentation.features.segments.scan.SegmentCheckInViewModel

internal suspend fun SegmentCheckInViewModel.subscribeOnSegment(segmentId: String) {
    subscribeOnSegmentUseCase.invoke(segmentId)
        .collect {
            mutableSegmentId.value = it
        }
}
