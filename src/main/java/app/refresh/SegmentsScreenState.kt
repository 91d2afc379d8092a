package app.refresh

/**
 * States of the segments screen: loading, segment rows with room filters, or empty.
 */
sealed class SegmentsScreenState {
    object Loading : SegmentsScreenState()
    data class ShowSegments(
        val segmentListItems: List<SegmentListItem>,
        val roomListItems: List<RoomFilterItem>
    ) : SegmentsScreenState()

    object Empty : SegmentsScreenState()
}
