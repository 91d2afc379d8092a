/*
 * Turns each domain segments state into a screen state and passes it downstream. Segments are
 * sorted by start, bucketed by their local hour, and those hours are grouped by local day. The
 * result is a flat list of day headers, hour labels and segment groups, all ascending, together
 * with one filter item per room.
 */
package app.refresh

import com.draralin.guestlist.domain.models.Segment
import com.draralin.guestlist.domain.state.states.segments.SegmentsState
import com.draralin.guestlist.presentation.features.segments.SegmentsViewModel

import kotlinx.coroutines.flow.FlowCollector

import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date

internal class SegmentStateMapper<T>(
    private val downstream: FlowCollector<SegmentsScreenState>,
    private val viewModel: SegmentsViewModel
) : FlowCollector<SegmentsState> {
    override suspend fun emit(value: SegmentsState) {
        // Sorted segments grouped by the start of their hour
        val segmentsByHour = value.segments
            .sortedWith(SegmentStartComparator<Segment>())
            .groupBy {
                // Segments without a start share a null key, and filterNotNull below drops that
                // key, so they get no row in the list.
                it.startsAt?.run {
                    // Truncates to the whole hour in the device's current time zone, e.g. 10:45:30.000
                    // becomes 10:00:00.000.
                    Date.from(
                        Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault())
                            .truncatedTo(ChronoUnit.HOURS).toInstant()
                    )
                }
            }
        // groupBy keeps first-seen order and the input is sorted, so days and hours come out
        // ascending. For example, 10:10, 10:45 and 11:05 on one day give Day, Hour 10:00, List of
        // two, Hour 11:00, List of one.
        val segmentListItems = segmentsByHour
            .keys
            .filterNotNull()
            .groupBy {
                Instant.ofEpochMilli(it.time).atZone(ZoneId.systemDefault())
                    .toLocalDate()
            }
            .flatMap { (day, hours) ->
                buildList<SegmentListItem> {
                    add(SegmentListItem.SegmentDay(day))
                    hours.forEach { hour ->
                        add(SegmentListItem.SegmentHour(hour.toLocalDateTime()))
                        add(
                            SegmentListItem.SegmentList(
                                segmentsByHour[hour] ?: return@forEach
                            )
                        )
                    }
                }
            }
        // Empty depends on the raw segments, not on the built rows, so segments that all lack a
        // start still produce ShowSegments with no segment rows.
        val segmentsScreenState = if (value.segments.isEmpty()) {
            SegmentsScreenState.Empty
        } else {
            SegmentsScreenState.ShowSegments(
                segmentListItems = segmentListItems,
                roomListItems = value.rooms.map { room ->
                    RoomFilterItem(name = room.name, selected = room.isSelected)
                }
            )
        }
        downstream.emit(segmentsScreenState)
    }
}
