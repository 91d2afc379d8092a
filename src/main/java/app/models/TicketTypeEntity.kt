/*
 * Realm-stored ticket type with plain string columns, converted one to one into the domain
 * TicketType. KioskModeEntity holds lists of these objects.
 */
package app.models

import com.draralin.guestlist.domain.models.TicketType

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TicketTypeEntity() : RealmObject() {

    @PrimaryKey var externalId: String = ""
    /**
     * Every column is non-null with an empty default, so toTicketType needs no fallbacks.
     */
    var name: String = ""
    var description: String = ""
    /**
     * Price is kept as text and is not parsed anywhere here.
     */
    var price: String = ""
    var status: String = ""
    var accessType: String = ""

    constructor(
        externalId: String,
        name: String,
        description: String,
        price: String,
        status: String,
        accessType: String
    ) : this() {
        this.externalId = externalId
        this.name = name
        this.description = description
        this.price = price
        this.status = status
        this.accessType = accessType
    }

    fun toTicketType() = TicketType(
        externalId = this.externalId,
        name = this.name,
        description = this.description,
        price = this.price,
        status = this.status,
        accessType = this.accessType
    )
}
