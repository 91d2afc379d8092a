package app.refresh

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.draralin.guestlist.domain.models.Segment

/**
 * The content of one row of the segments list (the compiler plugin adds the composer and the
 * change flags, and skips the content when nothing it reads has changed).
 */
internal class SegmentItems(
    private val items: List<SegmentListItem>,
    private val allItems: List<SegmentListItem>,
    private val onClick: (Segment) -> Unit
) {
    @Composable
    fun invoke(itemScope: LazyItemScope, index: Int) {
        // Throws if index is past the end of items.
        val item = items[index]
        if (item is SegmentListItem.SegmentDay) {
            DateHeader(item.day)
        } else if (item is SegmentListItem.SegmentHour) {
            TimeLabel(item.hour)
        } else if (item is SegmentListItem.SegmentList) {
            // Each segment in the hour gets its own row.
            for (segment in item.segments) {
                SegmentItem(segment, onClick)
                // This does not depend on the segment, so either every segment in the group
                // gets a divider or none does. A divider is drawn unless the next item is an
                // hour label, including after the last item.
                if (allItems.getOrNull(index + 1) !is SegmentListItem.SegmentHour) {
                    LoadingIndicator(false, true)
                }
            }
        }
    }
}
