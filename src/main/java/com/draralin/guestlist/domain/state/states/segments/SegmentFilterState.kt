/*
 * Holds the room filter for segments, where an empty room name means no filter.
 */
package com.draralin.guestlist.domain.state.states.segments

data class SegmentFilterState(val roomName: String = "") {
    fun hasFilters(): Boolean {
        return roomName.isNotEmpty()
    }
}
