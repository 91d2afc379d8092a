/*
 * Declares how attendees are read and how their check-in state changes. Attendees can be observed
 * as a sorted, filtered list for the whole event, as a list for one segment, as one attendee by
 * barcode, or as a stream of new and updated attendees. The blocked-or-refunded check, check-in
 * and check-out all suspend, take a barcode and return Unit, so callers learn their outcome only
 * by exception or through the flows.
 */
package com.draralin.guestlist.domain.repositories

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.filter.AttendeeNameAndEmailFilter
import com.draralin.guestlist.domain.models.filter.SortOrder
import com.draralin.guestlist.domain.models.filter.SortType
import com.draralin.guestlist.domain.models.filter.TicketTypeFilter
import kotlinx.coroutines.flow.Flow

interface AttendeeRepository {
    /**
     * With no arguments, sorts by name ascending, uses a default ticket-type filter and applies no
     * name or email filter.
     */
    fun getAttendeesFlow(
        sortType: SortType = SortType.Name,
        sortOrder: SortOrder = SortOrder.Ascending,
        ticketTypeFilter: TicketTypeFilter = TicketTypeFilter(),
        nameAndEmailFilter: AttendeeNameAndEmailFilter = AttendeeNameAndEmailFilter.None,
    ): Flow<List<Attendee>>

    fun getAttendeesForSegmentFlow(
        segmentId: String,
        nameAndEmailFilter: AttendeeNameAndEmailFilter = AttendeeNameAndEmailFilter.None,
    ): Flow<List<Attendee>>

    fun getAttendeeFlow(barcode: String): Flow<Attendee?>

    suspend fun checkAttendeeBlockedOrHasRefundedTicket(attendeeBarcode: String)

    suspend fun tryToCheckOutSingleAttendee(attendeeBarcode: String)

    suspend fun tryToCheckInSingleAttendee(attendeeBarcode: String)

    fun getNewAndUpdatedAttendeesFlow(): Flow<List<Attendee>>
}
