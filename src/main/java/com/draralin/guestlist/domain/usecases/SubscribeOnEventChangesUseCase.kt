/*
 * Mirrors every emission of the repository's event flow into the current event store. If the flow
 * fails with an event-deleted error, the store is set to EventDeleted instead.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.data.models.errors.EventDeletedStatusError
import com.draralin.guestlist.domain.repositories.EventRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.CurrentEventState

class SubscribeOnEventChangesUseCase(
    private val eventRepository: EventRepository,
    private val eventStateStore: MutableStore<CurrentEventState>,
) {

    suspend operator fun invoke() {
        // runCatching also catches cancellation, and only EventDeletedStatusError is acted on. Any
        // other failure ends the subscription without changing the store.
        runCatching {
            eventRepository.getEventFlow().collect { event ->
                eventStateStore.update(currentState = CurrentEventState.Event(event))
            }
        }.onFailure { error ->
            when (error) {
                is EventDeletedStatusError -> {
                    eventStateStore.update(currentState = CurrentEventState.EventDeleted)
                }
            }
        }
    }
}
