/*
 * Stores and exposes the current event and its ticket types.
 */
package com.draralin.guestlist.domain.repositories

import com.draralin.guestlist.domain.models.Event
import com.draralin.guestlist.domain.models.TicketType
import kotlinx.coroutines.flow.Flow

interface EventRepository {

    suspend fun getEventFlow(): Flow<Event>

    /**
     * Empty when no event is stored.
     */
    suspend fun getCurrentEventId(): String

    suspend fun storeCurrentEvent(event: Event)

    /**
     * Reads ticket types synchronously, unlike the suspending event reads.
     */
    fun getAllTicketTypes(): List<TicketType>
}
