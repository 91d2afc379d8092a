/*
 * Row kinds of the segments list: a day header, an hour label, and the segments starting within
 * that hour.
 */
package app.refresh

import com.draralin.guestlist.domain.models.Segment

import java.time.LocalDate
import java.time.LocalDateTime

sealed class SegmentListItem {
    data class SegmentDay(val day: LocalDate) : SegmentListItem()
    data class SegmentHour(val hour: LocalDateTime) : SegmentListItem()
    data class SegmentList(val segments: List<Segment>) : SegmentListItem()
}
