package app.guestlist.repositories

import app.messages.CheckInAction
import app.messages.CheckOutAction
import app.messages.MessagesRealmService
import app.models.AttendeeRecord
import app.realm.findAllAsFlow
import app.realm.firstAsFlow
import app.transactions.awaitTransaction
import com.draralin.guestlist.data.models.errors.AttendeeHasRefundedTicketError
import com.draralin.guestlist.data.models.errors.AttendeeIsBlockedError
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.filter.AttendeeNameAndEmailFilter
import com.draralin.guestlist.domain.models.filter.SortOrder
import com.draralin.guestlist.domain.models.filter.SortType
import com.draralin.guestlist.domain.models.filter.TicketTypeFilter
import com.draralin.guestlist.domain.repositories.AttendeeRepository
import com.draralin.guestlist.domain.state.states.CheckInOutState
import io.realm.RealmQuery
import io.realm.a_2
import io.realm.internal.TableQuery
import io.realm.internal.objectstore.OsKeyPathMapping
import io.realm.t0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transform

class AttendeeRepositoryImpl(private val messagesRealmService: MessagesRealmService) :
    AttendeeRepository {

    /**
     * An unknown barcode passes without an error, because only a found attendee is checked. When
     * both flags are set, the blocked error wins because it is tested first.
     */
    override suspend fun checkAttendeeBlockedOrHasRefundedTicket(barcode: String) {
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
        return messagesRealmService.realm.Z<AttendeeRecord>(AttendeeRecord::class.java).apply {
            d("barcode", barcode)
        }.firstAsFlow().transform { emit(it.toAttendee()) }
    }

    override fun getAttendeesFlow(
        sortType: SortType,
        sortOrder: SortOrder,
        ticketTypeFilter: TicketTypeFilter,
        nameAndEmailFilter: AttendeeNameAndEmailFilter
    ): Flow<List<Attendee>> {
        var realmQuery: RealmQuery<AttendeeRecord> = messagesRealmService.realm.Z<AttendeeRecord>(AttendeeRecord::class.java).apply {
            // Blocked and refunded attendees are not shown.
            c("blocked", false) // Excludes attendees that are blocked
            c("refunded", false) // Excludes attendees that are refunded

            if (ticketTypeFilter.hasFilters) {
                val filteredExternalIds: Array<String?> =
                    ticketTypeFilter.filters.map { it.externalId }.toTypedArray()

                val schemaConnector: a_2 = a
                schemaConnector.c()
                val numElements: Int = filteredExternalIds.size

                val argumentBuilder = b
                if (numElements == 0) {
                    schemaConnector.c()
                    argumentBuilder.g(
                        null,
                        "FALSEPREDICATE"
                    ) // Build a query which is always false.
                    argumentBuilder.p = false
                } else {
                    // queryArg keeps the same positions as filteredExternalIds. Null ids stay null
                    // here and are handled inside the loop below.
                    val queryArg: Array<t0_2?> = arrayOfNulls<t0_2>(numElements)
                    for (i: Int in filteredExternalIds.indices) {
                        queryArg[i] = if (filteredExternalIds[i] != null) {
                            t0_2.b(filteredExternalIds[i])
                        } else {
                            null
                        }
                    }
                    val attendeeRecord: OsKeyPathMapping = schemaConnector.o().e
                    val propertyTicketTypeExternalId =
                        TableQuery.d("ticketTypeExternalId")
                    argumentBuilder.a()

                    var i: Int = 0
                    // Only alternatives after the first get an OR in front of them, so the group
                    // never starts with an operator.
                    var isFirstArg = true
                    while (i < numElements) {
                        val arg: t0_2? = queryArg[i]
                        if (!isFirstArg) {
                            argumentBuilder.f() // Add the OR operator if we're not rendering the first arg
                        }
                        // A null external id gets a literal NULL comparison, so it stays one of
                        // the alternatives instead of being dropped from the group.
                        if (arg == null) {
                            // Manually add a NULL check
                            argumentBuilder.g(
                                attendeeRecord,
                                TableQuery.d(propertyTicketTypeExternalId) + " = NULL"
                            )
                            argumentBuilder.p = false
                        } else {
                            argumentBuilder.c(
                                attendeeRecord,
                                propertyTicketTypeExternalId,
                                arg
                            )
                        }
                        i++
                        isFirstArg = false
                    }

                    // Note: it's important to close the group otherwise the query will be evaluated incorrectly
                    argumentBuilder.b()
                    argumentBuilder.p = false
                }
            }
        }

        if (nameAndEmailFilter.hasQuery) {
            // This relies on hasQuery being true only for the Filter case. Any other subclass
            // reaching this line would fail the cast with a ClassCastException.
            nameAndEmailFilter as AttendeeNameAndEmailFilter.Filter
            val query: String = nameAndEmailFilter.searchString
            // Continue querying on the results found so far
            val results = realmQuery.e()
            results.m.c()
            val resultClass = results.n
            realmQuery = if (resultClass == null) {
                RealmQuery(results, results.o)
            } else {
                RealmQuery(results, resultClass)
            }
            // Both fullName and email are matched against the same search string, on top of the
            // blocked, refunded and ticket type conditions built above.
            realmQuery.a("fullName", query, 2)
            realmQuery.a.c()
            realmQuery.b.f()
            realmQuery.a("email", query, 2)
        }

        val field: String = when (sortType) {
            // Sorting by name uses firstName only, not fullName.
            SortType.Name -> "firstName"
            SortType.CheckInStatus -> "isCheckedIn"
            SortType.TicketType -> "ticketTypeName"
        }

        val order: Int = when (sortOrder) {
            SortOrder.Ascending -> 1
            SortOrder.Descending -> 2
        }

        // Sort by the chosen field in the chosen order
        val sortRealm: a_2 = realmQuery.a
        sortRealm.c()
        val sortFields: Array<String> = arrayOf(field)
        val sortOrders: IntArray = intArrayOf(order)
        sortRealm.c()
        val sortKeyPathMapping: OsKeyPathMapping = sortRealm.o().e
        realmQuery.b.h(sortKeyPathMapping, sortFields, sortOrders)

        return realmQuery.findAllAsFlow()
            .transform { emit(it.map { it.toAttendee() }) }
    }

    override fun getAttendeesForSegmentFlow(
        segmentId: String,
        nameAndEmailFilter: AttendeeNameAndEmailFilter
    ): Flow<List<Attendee>> {
        // The segment id is not applied; only the name and email filter is used
        return getAttendeesFlow(nameAndEmailFilter = nameAndEmailFilter)
    }

    override fun getNewAndUpdatedAttendeesFlow(): Flow<List<Attendee>> {
        return messagesRealmService.registrationFlow
            .transform { emit(it.map { it.toAttendee() }) }
    }

    override suspend fun tryToCheckInSingleAttendee(barcode: String) {
        // The store is set to CheckingIn before the transaction is awaited, so the state already
        // reflects the attempt while it runs.
        messagesRealmService.store.update(CheckInOutState.CheckingIn)

        val checkInTransaction = CheckInAction(barcode, messagesRealmService)
        awaitTransaction(messagesRealmService.realm, checkInTransaction)
    }

    override suspend fun tryToCheckOutSingleAttendee(barcode: String) {
        // The store is set to CheckingOut before the transaction is awaited, so the state already
        // reflects the attempt while it runs.
        messagesRealmService.store.update(CheckInOutState.CheckingOut)

        val checkInTransaction = CheckOutAction(barcode, messagesRealmService)
        awaitTransaction(messagesRealmService.realm, checkInTransaction)
    }
}
