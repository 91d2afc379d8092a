package app.refresh

import a1.g_2
import com.draralin.guestlist.domain.models.Segment
import q0.d_2

internal class SegmentItems(
    private val parentChanged: Int,
    private val items: List<SegmentListItem>,
    private val allItems: List<SegmentListItem>,
    private val onClick: (Segment) -> Unit
) : Function4<d_2, Int, g_2, Int, Unit> {
    override fun invoke(itemScope: d_2, index: Int, composer: g_2, changed: Int) {
        // Compose change flags: the content is skipped when nothing it reads has changed
        var changed1 = changed
        if ((changed and 14) == 0) {
            changed1 = changed or (if (composer.D(itemScope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            changed1 = changed1 or (if (composer.h(index)) 32 else 16)
        }
        if (((changed1 and 731) xor 146) == 0 && composer.q()) {
            composer.t()
        } else {
            // Throws if index is past the end of items.
            val item = items[index]

            val itemChanged = (changed1 and 112) or (changed1 and 14)
            var itemDirty = itemChanged
            if ((itemChanged and 112) == 0) {
                itemDirty = itemChanged or (if (composer.h(index)) 32 else 16)
            }
            if ((itemChanged and 0x380) == 0) {
                itemDirty = itemDirty or (if (composer.D(item)) 256 else 128)
            }
            if (((itemDirty and 0x16d1) xor 0x490) == 0 && composer.q()) {
                composer.t()
            } else if (item is SegmentListItem.SegmentDay) {
                DateHeader(item.day, composer, 8)
            } else if (item is SegmentListItem.SegmentHour) {
                TimeLabel(item.hour, composer, 8)
            } else if (item is SegmentListItem.SegmentList) {
                // Each segment in the hour gets its own row.
                for (segment in item.segments) {
                    SegmentItem(segment, onClick, composer, (parentChanged and 112) or 8)
                    // This does not depend on the segment, so either every segment in the group
                    // gets a divider or none does. A divider is drawn unless the next item is an
                    // hour label, including after the last item.
                    if (allItems.getOrNull(index + 1) !is SegmentListItem.SegmentHour) {
                        LoadingIndicator(false, true, composer, 0x30, 1)
                    }
                }
            }
        }
    }
}
