/*
 * Keeps the set of ticket types selected for filtering and reports whether any are selected.
 */
package com.draralin.guestlist.domain.models.filter

import com.draralin.guestlist.domain.models.TicketType

data class TicketTypeFilter(
    val filters: Set<TicketType> = mutableSetOf()
) : Filter {

    /**
     * add and remove change the set that filters exposes in place instead of returning a new copy.
     */
    fun add(ticketType: TicketType) {
        (filters as MutableSet<TicketType>).add(ticketType)
    }

    fun remove(ticketType: TicketType) {
        (filters as MutableSet<TicketType>).remove(ticketType)
    }

    val hasFilters: Boolean
        get() = filters.isNotEmpty()

}
