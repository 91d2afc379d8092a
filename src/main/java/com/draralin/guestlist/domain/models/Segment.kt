/*
 * Holds one segment's schedule, capacity, room and attendee counts, and checks which ticket types
 * may enter it.
 */
package com.draralin.guestlist.domain.models

import java.util.Date

data class Segment(
    val externalId: String,
    val status: Status,
    val name: String,
    val description: String,
    val startsAt: Date?,
    val endsAt: Date?,
    val capacity: Int,
    var roomName: String,
    val ticketTypeExternalIds: List<String>,
    val registeredAttendeeCount: Int = 0,
    val checkedInAttendeeCount: Int = 0,
) {
    /**
     * Zero or a negative capacity counts as not set.
     */
    val hasCapacitySet: Boolean
        get() = capacity > 0

    /**
     * An empty id list admits every ticket type; otherwise the id must be in it, so a list of [a]
     * rejects b.
     */
    fun isTicketEligible(ticketTypeExternalId: String): Boolean {
        return  ticketTypeExternalIds.isEmpty() || ticketTypeExternalIds.contains(ticketTypeExternalId)
    }
}
