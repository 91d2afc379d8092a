/*
 * Builds the attendee list screen state from the filter store and the repository. Each filter
 * change starts a new repository query. flatMapLatest cancels the previous query, so only results
 * for the newest filter reach the state store. Each emitted list becomes one of three states: a
 * list, an empty search result or no attendees. Failures go to the separate event store instead of
 * the state store.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.AttendeeRepository
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.domain.state.states.AttendeesState
import com.draralin.guestlist.domain.state.states.FilterState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The opt-in is needed because flatMapLatest is marked as an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SubscribeOnAttendeesListUseCase(
    private val attendeeRepository: AttendeeRepository,
    private val attendeesEventStore: EventMutableFlow<AttendeesEvent>,
    private val attendeesStateStore: MutableStore<AttendeesState>,
    private val filterState: Store<FilterState>,
) {
    /**
     * This returns only when the filter flow completes, fails or is cancelled.
     */
    suspend operator fun invoke() {
        // Any failure other than cancellation ends the subscription and is reported once as UnhandledError.
        runCatching {
            filterState.asFlow()
                .flatMapLatest { state ->
                    attendeeRepository.getAttendeesFlow(
                        sortType = state.sortType,
                        sortOrder = state.sortOrder,
                        ticketTypeFilter = state.ticketTypeFilter,
                        nameAndEmailFilter = state.nameAndEmailFilter,
                    )
                }
                .collect { attendeeList ->
                    when {
                        // A non-empty list always wins over the filter. For example, five
                        // attendees with two checked in gives checkedInCount 2.
                        attendeeList.isNotEmpty() -> {
                            val checkedInAttendees = attendeeList.filter { attendee ->
                                attendee.isCheckedIn
                            }

                            attendeesStateStore.update(
                                AttendeesState.AttendeesList(
                                    attendees = attendeeList,
                                    checkedInCount = checkedInAttendees.size,
                                ),
                            )
                        }
                        // This reads the filter store's current value, not the state that started
                        // this query. An empty result with a search query means the search matched
                        // nothing, not that the event has no attendees.
                        filterState.value.nameAndEmailFilter.hasQuery -> {
                            attendeesStateStore.update(AttendeesState.NoAttendeesFromSearch)
                        }
                        else -> {
                            attendeesStateStore.update(AttendeesState.NoAttendees)
                        }
                    }
                }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            attendeesEventStore.update(AttendeesEvent.UnhandledError(error))
        }
    }
}
