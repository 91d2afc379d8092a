/*
 * Pairs the segment list with the rooms offered for selection, each marked selected or not.
 */
package com.draralin.guestlist.domain.state.states.segments

import com.draralin.guestlist.domain.models.Segment

class SegmentsState(val segments: List<Segment>, val rooms: List<SelectableRoom>) {
    class SelectableRoom(val name: String, val isSelected: Boolean = false)
}
