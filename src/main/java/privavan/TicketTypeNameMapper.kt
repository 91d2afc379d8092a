/*
 * Turns a ticket type into its name for use as a joinToString transform.
 */
package privavan

import com.draralin.guestlist.domain.models.TicketType

class TicketTypeNameMapper : (TicketType) -> String {
    override fun invoke(type: TicketType): String = type.name
}
