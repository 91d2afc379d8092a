/*
 * Describes a ticket type whose equality and hash rest only on its external id, ignoring its
 * editable fields.
 */
package com.draralin.guestlist.domain.models

class TicketType(val externalId: String, var name: String, var description: String, var price: String, var status: String, var accessType: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals a base one.
        if (other?.javaClass != this.javaClass) return false
        other as TicketType
        return !(this.externalId != other.externalId)
    }

    override fun hashCode(): Int {
        return externalId.hashCode()
    }
}
