/*
 * Stores a search query as the name-and-email filter in the shared filter state.
 */
package com.draralin.guestlist.domain.usecases.search

import com.draralin.guestlist.domain.models.filter.AttendeeNameAndEmailFilter
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.FilterState

class UpdateAttendeeSearchUseCase(
    private val filterState: MutableStore<FilterState>,
) {

    operator fun invoke(query: String) {
        // The query goes in untrimmed; even an empty string yields a Filter, not None, which the
        // clear use case sets.
        filterState.update(
            filterState.value.copy(
                nameAndEmailFilter = AttendeeNameAndEmailFilter.Filter(
                    searchString = query,
                ),
            )
        )
    }
}
