/*
 * Adds one ticket type to the stored ticket-type filter, keeping every other filter field.
 */
package com.draralin.guestlist.domain.usecases.filter

import com.draralin.guestlist.domain.models.TicketType
import com.draralin.guestlist.domain.models.filter.TicketTypeFilter
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.FilterState

class AddTicketTypeFilterUseCase(
    private val filterState: MutableStore<FilterState>,
) {
    operator fun invoke(ticketType: TicketType) {
        // toMutableSet copies the current set, so the filter held by the current state isn't
        // changed in place before update stores the new one.
        val newTicketTypeFilter = TicketTypeFilter(filters = filterState.value.ticketTypeFilter.filters.toMutableSet()).apply {
            add(ticketType)
        }
        filterState.update(filterState.value.copy(ticketTypeFilter = newTicketTypeFilter))
    }
}
