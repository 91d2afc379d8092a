/*
 * Stores the chosen sort type in the shared filter state; copy leaves sort order and both filters
 * as they were.
 */
package com.draralin.guestlist.domain.usecases.filter

import com.draralin.guestlist.domain.models.filter.SortType
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.FilterState

class SetSortTypeUseCase(
    private val filterState: MutableStore<FilterState>,
) {
    operator fun invoke(sortType: SortType) {
        filterState.update(filterState.value.copy(sortType = sortType))
    }
}
