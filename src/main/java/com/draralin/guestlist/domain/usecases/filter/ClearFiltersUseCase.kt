/*
 * Resets filter state to the FilterState constructor defaults, except the name-and-email filter,
 * which is read first and carried over.
 */
package com.draralin.guestlist.domain.usecases.filter

import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.FilterState

class ClearFiltersUseCase(
    private val filterState: MutableStore<FilterState>,
) {
    operator fun invoke() {
        val nameAndEmailFilter = filterState.value.nameAndEmailFilter
        filterState.update(
            FilterState(
                nameAndEmailFilter = nameAndEmailFilter
            )
        )
    }
}
