/*
 * Holds the attendee list's sort and filter choices as an immutable value. The defaults are sort
 * by name, ascending, an empty ticket-type filter and no name-or-email filter.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.filter.AttendeeNameAndEmailFilter
import com.draralin.guestlist.domain.models.filter.SortOrder
import com.draralin.guestlist.domain.models.filter.SortType
import com.draralin.guestlist.domain.models.filter.TicketTypeFilter

data class FilterState(
    val sortType: SortType = SortType.Name,
    val sortOrder: SortOrder = SortOrder.Ascending,
    val ticketTypeFilter: TicketTypeFilter = TicketTypeFilter(),
    val nameAndEmailFilter: AttendeeNameAndEmailFilter = AttendeeNameAndEmailFilter.None
) {
    /**
     * True when the sort and ticket-type filter equal the defaults. The name-and-email filter is
     * not compared, so an active search alone still counts as initial.
     */
    fun isInitialState() =
        (sortType == SortType.Name &&
            sortOrder == SortOrder.Ascending &&
            ticketTypeFilter == TicketTypeFilter())

    /**
     * Depends only on the ticket-type filter.
     */
    val hasFilters: Boolean
        get() = ticketTypeFilter.hasFilters
}
