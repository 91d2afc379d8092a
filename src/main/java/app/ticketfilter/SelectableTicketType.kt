/*
 * Pairs a ticket type with a mutable flag that list rows flip in place.
 */
package app.ticketfilter

import com.draralin.guestlist.domain.models.TicketType

data class SelectableTicketType(
    val type: TicketType,
    var isSelected: Boolean,
)
