/*
 * Serves attendee records stored in Realm as domain Attendee objects and runs check-in and
 * check-out against them. Read methods build a RealmQuery on the service's realm, turn it into a
 * live result flow with findAllAsFlow, and map each record with toAttendee. The blocked and
 * refunded check reuses getAttendeeFlow, and the segment flow reuses getAttendeesFlow. Check-in
 * and check-out first push a CheckInOutState into the service's store, then await a transaction
 * that runs an action object.
 */
package app.guestlist.repositories

import app.messages.CheckInAction
import app.messages.CheckOutAction
import app.messages.MessagesRealmService
import app.models.AttendeeRecord
import app.realm.findAllAsFlow
import app.realm.executeTransaction as awaitTransaction
import com.draralin.guestlist.data.models.errors.AttendeeHasRefundedTicketError
import com.draralin.guestlist.data.models.errors.AttendeeIsBlockedError
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.filter.AttendeeNameAndEmailFilter
import com.draralin.guestlist.domain.models.filter.SortOrder
import com.draralin.guestlist.domain.models.filter.SortType
import com.draralin.guestlist.domain.models.filter.TicketTypeFilter
import com.draralin.guestlist.domain.repositories.AttendeeRepository
import com.draralin.guestlist.domain.state.states.CheckInOutState
import io.realm.Case
import io.realm.RealmQuery
import io.realm.Sort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformWhile

class AttendeeRepositoryImpl(private val messagesRealmService: MessagesRealmService) :
    AttendeeRepository {

    /**
     * Returns normally when no record has the barcode or the record is neither blocked nor
     * refunded. Blocked is tested first, so an attendee who is both blocked and refunded raises
     * AttendeeIsBlockedError.
     */
    override suspend fun checkAttendeeBlockedOrHasRefundedTicket(barcode: String) {
        // Only the first emission is taken, so this reads the current record once and does not
        // follow later changes.
        val attendee: Attendee? = getAttendeeFlow(barcode).firstOrNull()
        if (attendee != null) {
            if (attendee.blocked) {
                throw AttendeeIsBlockedError(attendee)
            } else if (attendee.refunded) {
                throw AttendeeHasRefundedTicketError(attendee)
            }
        }
    }

    override fun getAttendeeFlow(barcode: String): Flow<Attendee> {
        // The attendee while one holds the barcode; the flow ends when none does, so firstOrNull() gives null.
        return messagesRealmService.realm.where<AttendeeRecord>(AttendeeRecord::class.java).apply {
            // Several records may match; only the first of each result set is emitted.
            equalTo("barcode", barcode)
        }.findAllAsFlow().transformWhile { results -> results.firstOrNull()?.let { emit(it.toAttendee()) } != null }
    }

    override fun getAttendeesFlow(
        sortType: SortType,
        sortOrder: SortOrder,
        ticketTypeFilter: TicketTypeFilter,
        nameAndEmailFilter: AttendeeNameAndEmailFilter
    ): Flow<List<Attendee>> {
        // A var because a search query replaces it with a query over already-fetched results.
        var realmQuery: RealmQuery<AttendeeRecord> = messagesRealmService.realm.where<AttendeeRecord>(AttendeeRecord::class.java).apply {
            // Blocked and refunded attendees are not shown.
            equalTo("blocked", false) // Excludes attendees that are blocked
            equalTo("refunded", false) // Excludes attendees that are refunded

            // With no ticket-type filters, every ticket type passes.
            if (ticketTypeFilter.hasFilters) {
                val filteredExternalIds: Array<String?> =
                    ticketTypeFilter.filters.map { it.externalId }.toTypedArray()

                `in`("ticketTypeExternalId", filteredExternalIds)
            }
        }

        if (nameAndEmailFilter.hasQuery) {
            // hasQuery is relied on to mean the Filter subtype; the cast gives access to
            // searchString.
            nameAndEmailFilter as AttendeeNameAndEmailFilter.Filter
            val query: String = nameAndEmailFilter.searchString
            // Continue querying on the results found so far
            val results = realmQuery.findAll()
            realmQuery = results.where()
            realmQuery.contains("fullName", query, Case.INSENSITIVE)
            realmQuery.or()
            realmQuery.contains("email", query, Case.INSENSITIVE)
        }

        // Name sorting uses only the first name.
        val field: String = when (sortType) {
            SortType.Name -> "firstName"
            SortType.CheckInStatus -> "isCheckedIn"
            SortType.TicketType -> "ticketTypeName"
        }

        val order: Sort = when (sortOrder) {
            SortOrder.Ascending -> Sort.ASCENDING
            SortOrder.Descending -> Sort.DESCENDING
        }

        // Sort by the chosen field in the chosen order
        realmQuery.sort(field, order)

        // Each change to the live results emits a newly mapped full list.
        return realmQuery.findAllAsFlow()
            .transform { emit(it.map { it.toAttendee() }) }
    }

    /**
     * The segment check runs in memory on each emitted list, after the blocked and refunded
     * exclusions of getAttendeesFlow.
     */
    override fun getAttendeesForSegmentFlow(
        segmentId: String,
        nameAndEmailFilter: AttendeeNameAndEmailFilter
    ): Flow<List<Attendee>> {
        // The name and email filter is applied first; only attendees registered for the segment stay.
        return getAttendeesFlow(nameAndEmailFilter = nameAndEmailFilter)
            .map { attendees -> attendees.filter { it.isRegisteredForSegment(segmentId) } }
    }

    override fun getNewAndUpdatedAttendeesFlow(): Flow<List<Attendee>> {
        // Records come straight from the service's registrationFlow, so no blocked or refunded
        // exclusion and no sorting apply here.
        return messagesRealmService.registrationFlow
            .transform { emit(it.map { it.toAttendee() }) }
    }

    override suspend fun tryToCheckInSingleAttendee(barcode: String) {
        // The state is set before the transaction is awaited, so it is already updated even if the
        // transaction throws.
        messagesRealmService.store.update(CheckInOutState.CheckingIn)

        val checkInTransaction = CheckInAction(barcode, messagesRealmService)
        messagesRealmService.realm.awaitTransaction(checkInTransaction)
    }

    override suspend fun tryToCheckOutSingleAttendee(barcode: String) {
        // Same order as check-in: the CheckingOut state comes first, then the awaited
        // CheckOutAction transaction.
        messagesRealmService.store.update(CheckInOutState.CheckingOut)

        val checkInTransaction = CheckOutAction(barcode, messagesRealmService)
        messagesRealmService.realm.awaitTransaction(checkInTransaction)
    }
}
