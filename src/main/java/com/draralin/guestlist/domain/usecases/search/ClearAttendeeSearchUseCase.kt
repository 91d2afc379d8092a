/*
 * Clears the attendee name-and-email search in the shared filter state.
 */
package com.draralin.guestlist.domain.usecases.search

import com.draralin.guestlist.domain.models.filter.AttendeeNameAndEmailFilter
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.FilterState

class ClearAttendeeSearchUseCase(
    private val filterState: MutableStore<FilterState>,
) {

    operator fun invoke() {
        // copy replaces only nameAndEmailFilter with None, so every other filter already in
        // FilterState stays as it was.
        filterState.update(
            filterState.value.copy(
                nameAndEmailFilter = AttendeeNameAndEmailFilter.None,
            )
        )
    }
}
