/*
 * Passes straight through to EventRepository to list the ticket types that the filter use cases
 * can add or remove.
 */
package com.draralin.guestlist.domain.usecases.filter

import com.draralin.guestlist.domain.models.TicketType
import com.draralin.guestlist.domain.repositories.EventRepository

class GetAllTicketTypesUseCase(
    private val eventRepository: EventRepository,
) {
    operator fun invoke(): List<TicketType> = eventRepository.getAllTicketTypes()
}
