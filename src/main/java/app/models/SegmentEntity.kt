/*
 * Realm-stored form of a segment with a status code, a date range, a capacity and the external ids
 * of its ticket types. toSegment turns it into the domain Segment, with defaults for null columns.
 */
package app.models

import com.draralin.guestlist.domain.models.Segment
import com.draralin.guestlist.domain.models.Status

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class SegmentEntity() : RealmObject() {

    @PrimaryKey var externalId: String = ""
    var statusValue: Int? = null
    var name: String? = null
    var description: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var capacity: Int? = null
    var note: String? = null
    /**
     * Only ids are stored, not TicketTypeEntity references, so nothing checks that a matching
     * ticket type exists.
     */
    var ticketTypeExternalIds: RealmList<String> = RealmList()

    constructor(
        externalId: String,
        statusValue: Int?,
        name: String?,
        description: String?,
        startDate: Date?,
        endDate: Date?,
        capacity: Int?,
        note: String?,
        ticketTypeExternalIds: RealmList<String>
    ) : this() {
        this.externalId = externalId
        this.statusValue = statusValue
        this.name = name
        this.description = description
        this.startDate = startDate
        this.endDate = endDate
        this.capacity = capacity
        this.note = note
        this.ticketTypeExternalIds = ticketTypeExternalIds
    }

    fun toSegment() = Segment(
        externalId = externalId,
        status = Status.values().firstOrNull { (statusValue ?: 0) == it.value } ?: Status.values().first(),
        name = name ?: "",
        description = description ?: "",
        startsAt = startDate,
        endsAt = endDate,
        capacity = capacity ?: 0,
        roomName = note ?: "",
        ticketTypeExternalIds = ticketTypeExternalIds.toList()
    )
}
