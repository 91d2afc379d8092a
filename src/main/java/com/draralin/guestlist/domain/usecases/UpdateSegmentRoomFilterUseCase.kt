/*
 * Sets the segment filter's room name by copying the store's current value, so the filter's other
 * fields keep their values.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.segments.SegmentFilterState

class UpdateSegmentRoomFilterUseCase(private val filterState: MutableStore<SegmentFilterState>) {
    operator fun invoke(roomName: String) {
        filterState.update(filterState.value.copy(roomName = roomName))
    }
}
