/*
 * Replaces the whole ticket-type filter with the one given, unlike the add and remove use cases,
 * which each change a single ticket type.
 */
package com.draralin.guestlist.domain.usecases.filter

import com.draralin.guestlist.domain.models.filter.TicketTypeFilter
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.FilterState

class SetTicketTypeFilterUseCase(
    private val filterState: MutableStore<FilterState>,
) {
    operator fun invoke(ticketTypeFilter: TicketTypeFilter) {
        filterState.update(filterState.value.copy(ticketTypeFilter = ticketTypeFilter))
    }
}
