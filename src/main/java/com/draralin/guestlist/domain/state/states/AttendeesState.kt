/*
 * Attendee list states, which keep an empty list separate from an empty search result.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.Attendee

sealed class AttendeesState {
    object Idle : AttendeesState()
    object NoAttendees : AttendeesState()
    object NoAttendeesFromSearch : AttendeesState()
    /**
     * Holds the checked-in count beside the list.
     */
    data class AttendeesList(
        val attendees: List<Attendee>,
        val checkedInCount: Int
    ) : AttendeesState()
}
