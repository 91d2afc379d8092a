/*
 * Builds onsite check-in and check-out messages from locally stored ticket-type records, sends
 * them to the server in one batch, and then deletes those records. It also pulls new server
 * messages since a cursor kept in preferences and passes them to the Realm service. syncUpMessages
 * reads every record, turns each into at most one message, and returns early if none could be
 * built. It deletes the records only after the send call returns, inside a single Realm
 * transaction. Both directions share the same preferences and the current event id from
 * EventRepository.
 */
package app.guestlist.repositories

import androidx.core.content.edit
import app.api.MessagesApi
import com.draralin.guestlist.domain.repositories.EventRepository
import com.draralin.guestlist.domain.repositories.MessagesRepository
import java.time.OffsetDateTime
import java.time.ZoneOffset
import logging.Logger
import app.messages.MessagesRealmService
import app.models.TicketTypeRecord
import onsite.v1.CheckedInToEvent
import onsite.v1.CheckedInToScheduleItem
import onsite.v1.CheckedOutFromEvent
import onsite.v1.CheckedOutFromScheduleItem
import onsite.v1.OnsiteMessage
import onsite.v1.SyncUpMessageList
import prefs.readString
import app.storage.PrinterPreferences

class MessagesRepositoryImpl(
    private val syncService: MessagesApi,
    private val messagesRealmService: MessagesRealmService,
    private val eventRepository: EventRepository,
    private val securePrefsManager: PrinterPreferences
) : MessagesRepository {

    override suspend fun syncUpMessages() {
        // Every outgoing message carries this one check-in area id, whichever record it came from.
        val checkInAreaExternalId: String = securePrefsManager.preferences.readString("check_in_area_external_id")

        // The records are kept in a list so that these same records can be deleted after the send.
        val ticketTypes =
            messagesRealmService.realm.where(TicketTypeRecord::class.java)
                .findAll()
                .toList()

        // Despite the name, this list holds messages of all four kinds.
        val checkedInToEventMessages = mutableListOf<OnsiteMessage>()

        // Each message is stamped with the current UTC time when this loop runs, not when the
        // record was stored. Records with an unknown typeName or a missing field add no message,
        // but they stay in ticketTypes, so they are deleted along with the rest after a successful
        // send.
        ticketTypes.forEach { ticketType ->

            val message = when (ticketType.typeName) {
                "EVENT_CHECK_IN" ->
                    ticketType.attendeeId?.let { attendeeId ->
                        OnsiteMessage(
                            checked_in_to_event = CheckedInToEvent(
                                registration_external_id = attendeeId,
                                checkin_area_external_id = checkInAreaExternalId,
                                checked_in_at = OffsetDateTime.now(ZoneOffset.UTC).toInstant()
                            )
                        )
                    }.also {
                        // If attendeeId is null, let is skipped and the branch value is null, so
                        // the record adds no message.
                        if (it == null) {
                            Logger.instance.warn("Failed store EVENT_CHECK_IN to CheckInOutSyncData as `attendeeId` is null")
                        }
                    }
                "EVENT_CHECK_OUT" ->
                    ticketType.attendeeId?.let { attendeeId ->
                        OnsiteMessage(
                            checked_out_from_event = CheckedOutFromEvent(
                                registration_external_id = attendeeId,
                                checkin_area_external_id = checkInAreaExternalId,
                                checked_out_at = OffsetDateTime.now(ZoneOffset.UTC).toInstant()
                            )
                        )
                    }.also {
                        if (it == null) {
                            Logger.instance.warn("Failed store EVENT_CHECK_OUT to CheckInOutSyncData as `attendeeId` is null")
                        }
                    }
                "SEGMENT_CHECK_IN" ->
                    ticketType.attendeeId?.let { attendeeId ->
                        ticketType.segmentId?.let { segmentId ->
                            ticketType.isRegister?.let { isRegister ->
                                OnsiteMessage(
                                    checked_in_to_schedule_item = CheckedInToScheduleItem(
                                        registration_external_id = attendeeId,
                                        checkin_area_external_id = checkInAreaExternalId,
                                        schedule_item_external_id = segmentId,
                                        checked_in_at = OffsetDateTime.now(ZoneOffset.UTC).toInstant(),
                                        does_register = isRegister
                                    )
                                )
                            }.also {
                                if (it == null) {
                                    Logger.instance.warn("Failed store SEGMENT_CHECK_IN to CheckInOutSyncData as `isRegister` is null")
                                }
                            }
                        }.also {
                            // These warnings are nested, so each level whose result is null logs.
                            // For example, a null segmentId logs here and again at the outer
                            // level, two warnings in all. A null isRegister logs at all three
                            // levels.
                            if (it == null) {
                                Logger.instance.warn("Failed store SEGMENT_CHECK_IN to CheckInOutSyncData as `segmentId` is null")
                            }
                        }
                    }.also {
                        if (it == null) {
                            Logger.instance.warn("Failed store EVENT_CHECK_IN to CheckInOutSyncData as `attendeeId` is null")
                        }
                    }
                "SEGMENT_CHECK_OUT" ->
                    ticketType.attendeeId?.let { attendeeId ->
                        ticketType.segmentId?.let { segmentId ->
                            OnsiteMessage(
                                checked_out_from_schedule_item = CheckedOutFromScheduleItem(
                                    registration_external_id = attendeeId,
                                    checkin_area_external_id = checkInAreaExternalId,
                                    schedule_item_external_id = segmentId,
                                    checked_out_at = OffsetDateTime.now(ZoneOffset.UTC).toInstant()
                                )
                            )
                        }.also {
                            if (it == null) {
                                Logger.instance.warn("Failed store SEGMENT_CHECK_OUT to CheckInOutSyncData as `segmentId` is null")
                            }
                        }
                    }.also {
                        if (it == null) {
                            Logger.instance.warn("Failed store SEGMENT_CHECK_OUT to CheckInOutSyncData as `attendeeId` is null")
                        }
                    }
                else -> null
            }

            // A null here covers both a record that is missing a field and an unknown type.
            if (message != null) {
                checkedInToEventMessages.add(message)
            }
        }

        val messageList = SyncUpMessageList(message = checkedInToEventMessages)
        // Returning here also skips the delete, so records that built no message stay stored until
        // some later call has at least one message to send.
        if (messageList.message.isEmpty()) return //no sync up msg

        val eventId = eventRepository.getCurrentEventId()
        // The records read above are deleted only after syncMessages returns. If it throws, the transaction never
        // runs, and the same records are rebuilt on the next call with new timestamps.
        syncService.syncMessages(eventId, messageList).also {
            // Records already deleted from Realm report isValid as false, so the filter skips them
            // instead of calling deleteFromRealm on an invalid object.
            messagesRealmService.realm.executeTransaction { ticketTypes.filter { it.isValid }.forEach { it.deleteFromRealm() } }
        }

    }

    /**
     * Asks for at most 500 messages after the stored last_message_id and returns how many came
     * back. A result of 0 means the response held no messages.
     */
    override suspend fun updateData(): Int {

        val eventId = eventRepository.getCurrentEventId()

        val lastMessageId: String =
            securePrefsManager.preferences.readString("last_message_id")

        val response = syncService.getMessages(
            eventId = eventId,
            sinceId = lastMessageId,
            pageSize = 500
        )

        // A last_id of 0 leaves the stored cursor unchanged, so the next call asks from the same
        // position.
        if (response.last_id != 0L) {
            securePrefsManager.preferences.edit { putString("last_message_id", response.last_id.toString()) }
        }
        messagesRealmService.handleMessages(response.messages)
        return response.messages.size
    }
}
