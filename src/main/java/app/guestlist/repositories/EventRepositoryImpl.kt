/*
 * Keeps the current event in an AttendeeRecord row in one Realm and reads ticket types from a
 * second Realm owner, converting entities into domain models. storeCurrentEvent and getEventFlow
 * map the same record fields in opposite directions, so a field changed in one must change in the
 * other.
 */
package app.guestlist.repositories

import app.realm.firstAsFlow
import app.messages.RealmOwnerB
import model.AttendeeRecord
import app.models.TicketTypeEntity
import app.realm.executeTransaction
import com.draralin.guestlist.domain.models.Event
import com.draralin.guestlist.domain.models.TicketType
import com.draralin.guestlist.domain.repositories.EventRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Date

internal class EventRepositoryImpl(
    private val realmService: RealmOwnerB,
    private val ticketRealmService: RealmOwnerB,
) : EventRepository {
    /**
     * This query runs synchronously on the calling thread, and its results are copied into a plain
     * list before mapping.
     */
    override fun getAllTicketTypes(): List<TicketType> =
        ticketRealmService.realm.where(TicketTypeEntity::class.java).findAll().toList().map { it.toTicketType() }

    /**
     * With no stored record, the id falls back to an empty string rather than null.
     */
    override suspend fun getCurrentEventId(): String =
        realmService.realm.where(AttendeeRecord::class.java).findFirst()?.externalId.orEmpty()

    /**
     * A missing date becomes the current time at mapping, so an incomplete record gives a new
     * startAt and endAt on each emission.
     */
    override suspend fun getEventFlow(): Flow<Event> =
        realmService.realm.where(AttendeeRecord::class.java).firstAsFlow()
            .map { value ->
                Event(
                    id = value.externalId,
                    isAdvancedAddOnEnabled = value.checkedIn,
                    name = value.fullName.orEmpty(),
                    slug = value.barcode.orEmpty(),
                    startAt = value.createdAt ?: Date(),
                    endAt = value.updatedAt ?: Date(),
                    // A missing or unmatched code falls back to the first status
                    status = Event.Status.values().find { (value.sortOrder ?: 0) == it.value }
                        ?: Event.Status.values().first(),
                    onlineJwtPublicKey = value.email.orEmpty(),
                    organizationExternalId = value.organizationExternalId.orEmpty(),
                )
            }

    override suspend fun storeCurrentEvent(event: Event) {
        // Arguments are positional and must follow the AttendeeRecord constructor order. Status is
        // stored as its numeric value, which getEventFlow looks up again.
        val attendeeRecord = AttendeeRecord(
            event.id,
            event.isAdvancedAddOnEnabled,
            event.name,
            event.slug,
            event.startAt,
            event.endAt,
            event.status.value,
            event.onlineJwtPublicKey,
            event.organizationExternalId,
        )
        // copyToRealmOrUpdate upserts by primary key, and Realm writes must run inside a
        // transaction.
        realmService.realm.executeTransaction { it.copyToRealmOrUpdate(attendeeRecord) }
    }
}
