/*
 * Builds the segment list state by combining the room filter with the repository's segment stream,
 * so it recomputes whenever either one emits. Segments are narrowed to the filtered room, and
 * every distinct non-empty room name is offered for selection.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.SegmentRepository
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.segments.SegmentFilterState
import com.draralin.guestlist.domain.state.states.segments.SegmentsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class SubscribeOnSegmentsListUseCase(
    private val segmentRepository: SegmentRepository,
    private val filterState: Store<SegmentFilterState>,
) {
    operator fun invoke(): Flow<SegmentsState> {
        return filterState.asFlow().combine(segmentRepository.getSegmentsFlow()) { filter, segments ->
            val roomNames = segments.map { it.roomName }.filterNot { it.isEmpty() }.toSet()
            val filteredSegments = if (filter.hasFilters())
                segments.filter { it.roomName == filter.roomName }
            else
                segments
            SegmentsState(
                segments = filteredSegments,
                rooms = roomNames.map { name ->
                    SegmentsState.SelectableRoom(
                        name = name,
                        isSelected = name == filter.roomName
                    )
                }
            )
        }
    }
}
