/*
 * Swaps just the ticket-type filter for a default TicketTypeFilter(); copy keeps sort settings and
 * the name-and-email filter, unlike ClearFiltersUseCase.
 */
package com.draralin.guestlist.domain.usecases.filter

import com.draralin.guestlist.domain.models.filter.TicketTypeFilter
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.FilterState

class ClearTicketTypeFiltersUseCase(
    private val filterState: MutableStore<FilterState>,
) {
    operator fun invoke() {
        filterState.update(filterState.value.copy(ticketTypeFilter = TicketTypeFilter()))
    }
}
