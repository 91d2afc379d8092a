/*
 * Stores the chosen sort order in the shared filter state; copy keeps ticket-type, name-and-email
 * and sort-type settings unchanged.
 */
package com.draralin.guestlist.domain.usecases.filter

import com.draralin.guestlist.domain.models.filter.SortOrder
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.FilterState

class SetSortOrderUseCase(
    private val filterState: MutableStore<FilterState>,
) {
    operator fun invoke(sortOrder: SortOrder) {
        filterState.update(filterState.value.copy(sortOrder = sortOrder))
    }
}
