/*
 * Applies a batch of onsite sync messages to the local Realm database. handleMessages first passes
 * the last device-bearing message to DeviceService. It then opens one transaction that applies the
 * last event update and matches each message, in list order, to the branch for its first non-null
 * payload: registrations, check-ins, registration types, badges, kiosk modes, questions and
 * schedule items. Ticket types and schedule items are read once at the start of that transaction
 * and reused to fill in names, default filter lists and segment links. Kiosk-mode payloads go
 * through updateKioskMode, which rewrites welcome HTML with the image helper and parses
 * post-check-in settings with Moshi before upserting.
 */
package app.messages

import model.AttendeeRecord as EventRecord
import com.squareup.moshi.Moshi as JsonAdapterFactory
import app.mappers.toAnswerEntity
import app.mappers.toTicketTypeEntity
import app.models.AttendeeRecord
import app.models.KioskModeEntity
import app.models.PrinterRecord
import app.models.SegmentEntity
import app.models.SegmentRecord
import app.models.TicketTypeEntity
import app.realm.executeTransaction as executeRealm
import app.realm.registrationFlow
import app.realm.toRealmList
import app.survey.ExternalReference
import com.draralin.guestlist.data.models.KioskPostCheckInSettingsResponse
import com.draralin.guestlist.data.models.errors.EventDeletedStatusError
import com.draralin.guestlist.domain.service.DeviceService
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.CheckInOutState
import guestlist.kiosk.KioskCacheImageAndModifyHtmlHelper as KioskCacheImageHelper
import com.draralin.guestlist.domain.repositories.EventRepository as RegistrationTypeRepository
import com.draralin.guestlist.domain.repositories.SegmentRepository as ScheduleItemRepository
import io.realm.Realm
import io.realm.RealmResults
import java.util.Date
import kotlinx.coroutines.runBlocking
import onsite.v1.Device
import onsite.v1.KioskMode
import onsite.v1.OnsiteMessageWrapper
import onsite.v1.Status

/**
 * Holds the Realm that handleMessages opens its transaction on, plus the collaborators used for
 * device deletion, kiosk image caching and HTML rewriting, and the Moshi instance that builds the
 * JSON adapter for kiosk settings.
 */
class MessagesRealmService(
    val scheduleItemRepository: ScheduleItemRepository,
    val registrationTypeRepository: RegistrationTypeRepository,
    val welcomeMessageTranslator: KioskCacheImageHelper,
    val deviceService: DeviceService,
    val store: MutableStore<CheckInOutState>,
    val jsonAdapterFactory: JsonAdapterFactory,
    val realm: Realm,
) {
    /**
     * Built once, when the service is constructed, from an asynchronous query over all
     * AttendeeRecord rows; the query itself is also handed to the registrationFlow extension, so
     * what the flow emits is defined there. Realm only allows findAllAsync on a thread with a
     * Looper.
     */
    val registrationFlow =
        realm.where(AttendeeRecord::class.java).let { query -> query.findAllAsync().registrationFlow(query) }

    /**
     * Only a non-null device whose status is DELETED reaches DeviceService, together with the
     * message's creation time; a null device or any other status is ignored.
     */
    suspend fun handleDevice(
        device: Device?,
        createdAt: Long,
    ) {
        if (device != null && device.status == Status.DELETED) {
            deviceService.deviceDeleted(device, createdAt)
        }
    }

    /**
     * An empty batch returns before any transaction is opened. Otherwise device handling runs
     * first and outside the transaction, so it has already happened even if the event check inside
     * the transaction throws.
     */
    suspend fun handleMessages(messages: List<OnsiteMessageWrapper>) {
        if (messages.isEmpty()) return

        // Handle a deleted device before the other messages
        val wrapperWithDevice =
            messages.lastOrNull { messageWrapper -> messageWrapper.message?.device != null }

        // Only the last message in the batch that carries a device is acted on; earlier device
        // messages are skipped. Example: devices in messages 1 and 4 of a five-message batch means
        // only message 4's device and created_at go to handleDevice.
        if (wrapperWithDevice != null) {
            val event = wrapperWithDevice.message?.device
            handleDevice(event, wrapperWithDevice.created_at.toLong())
        }

        // All remaining changes run inside one executeRealm block whose receiver is the Realm in
        // the transaction; how errors inside the block are handled is up to that helper.
        realm.executeRealm {
            val realmInTransaction = this
            // Ticket types and schedule items are queried once here and shared by all messages in
            // the batch. They supply ticket-type names on registrations, default filter lists on
            // badges and kiosk modes, and the segment lookups for schedule-item check-ins and
            // registrations.
            val cachedTicketTypes = realmInTransaction.where(TicketTypeEntity::class.java).findAll()
            val cachedSegments = realmInTransaction.where(SegmentEntity::class.java).findAll()

            // As with devices, only the last event-bearing message is used, and it is applied
            // before any per-message change.
            val wrapperWithEvent =
                messages.lastOrNull { messageWrapper -> messageWrapper.message?.event != null }

            if (wrapperWithEvent != null) {
                val event = wrapperWithEvent.message?.event

                if (event != null) {
                    // A deleted event throws inside the transaction block before the per-message
                    // loop starts, so no message in this batch reaches the branches below, and the
                    // error propagates out of handleMessages.
                    if (event.status == Status.DELETED) {
                        throw EventDeletedStatusError()
                    }

                    // Only the first stored EventRecord row is updated; if none is stored, the
                    // event's values are dropped rather than inserted. Each field is overwritten,
                    // with null when starts_at or ends_at is absent.
                    val cachedEvent = realmInTransaction.where(EventRecord::class.java).findFirst() as EventRecord?
                    cachedEvent?.let {
                        it.checkedIn = event.is_advanced_add_on_enabled
                        it.fullName = event.name
                        it.organizationExternalId = event.organization_external_id
                        it.createdAt = event.starts_at?.let { Date.from(it) }
                        it.updatedAt = event.ends_at?.let { Date.from(it) }
                        // sortOrder receives the numeric value of the event's status enum.
                        it.sortOrder = event.status.value
                    }
                }
            }

            // Each message is handled by the first branch, in the order written here, whose
            // payload is non-null, so a wrapper with several payloads has only one applied.
            // Messages run in list order within one transaction, so queries for later messages see
            // the writes made for earlier ones.
            messages.forEach { messageWrapper ->
                if (messageWrapper.message?.registration_created != null) {
                    // The record is built unmanaged from the payload; answers are converted to
                    // answer entities and collected into a RealmList, and stay null when the
                    // payload has no answers.
                    val attendee =
                        AttendeeRecord(
                            messageWrapper.message.registration_created?.registration_external_id,
                            messageWrapper.message.registration_created?.first_name,
                            messageWrapper.message.registration_created?.last_name,
                            messageWrapper.message.registration_created?.email,
                            messageWrapper.message.registration_created?.headline,
                            messageWrapper.message.registration_created?.registration_type,
                            messageWrapper.message.registration_created?.registration_type_external_id,
                            messageWrapper.message.registration_created?.profile_picture_url,
                            messageWrapper.message.registration_created?.qr_code_text,
                            messageWrapper.message.registration_created?.barcode,
                            messageWrapper.message.registration_created?.order_slug,
                            messageWrapper.message.registration_created?.answers?.map { answer -> answer.toAnswerEntity() }
                                ?.toRealmList(),
                            messageWrapper.message.registration_created?.is_blocked,
                            messageWrapper.message.registration_created?.is_refunded,
                        )
                    val attendeeRealmQuery =
                        realmInTransaction.where(AttendeeRecord::class.java).equalTo("registrationExternalId", attendee.registrationExternalId)

                    // Inserts only when no record with the same registrationExternalId exists; a
                    // duplicate create leaves the stored record untouched rather than updating it.
                    // The ticket-type name is filled in before the copy, so the stored row carries
                    // it.
                    if (attendeeRealmQuery.count() == 0L) {
                        attendee.applyRegistrationTypeName(cachedTicketTypes)
                        realmInTransaction.copyToRealm(attendee)
                    }
                } else if (messageWrapper.message?.registration_updated != null) {
                    // This unmanaged record only carries the new values for the copy below and is
                    // never stored itself.
                    val attendee =
                        AttendeeRecord(
                            messageWrapper.message.registration_updated?.registration_external_id,
                            messageWrapper.message.registration_updated?.first_name,
                            messageWrapper.message.registration_updated?.last_name,
                            messageWrapper.message.registration_updated?.email,
                            messageWrapper.message.registration_updated?.headline,
                            messageWrapper.message.registration_updated?.registration_type,
                            messageWrapper.message.registration_updated?.registration_type_external_id,
                            messageWrapper.message.registration_updated?.profile_picture_url,
                            messageWrapper.message.registration_updated?.qr_code_text,
                            messageWrapper.message.registration_updated?.barcode,
                            messageWrapper.message.registration_updated?.order_slug,
                            messageWrapper.message.registration_updated?.answers?.map { answer -> answer.toAnswerEntity() }
                                ?.toRealmList(),
                            messageWrapper.message.registration_updated?.is_blocked,
                            messageWrapper.message.registration_updated?.is_refunded,
                        )

                    // The answers are mapped again as a plain list because they are copied into
                    // Realm separately below; the non-null assertion holds because this branch is
                    // only entered when registration_updated is non-null.
                    val updatedAnswers =
                        messageWrapper.message.registration_updated!!.answers.map {
                            it.toAnswerEntity()
                        }
                    attendee.applyRegistrationTypeName(cachedTicketTypes)

                    val attendeeRealmQuery =
                        realmInTransaction.where(AttendeeRecord::class.java).equalTo("registrationExternalId", attendee.registrationExternalId)

                    // If no stored attendee has this id, the update is dropped, not inserted.
                    // Otherwise only the listed fields are copied over; check-in state, optedIn
                    // and segment links keep their stored values.
                    val cachedAttendee = attendeeRealmQuery.findFirst() as AttendeeRecord?
                    cachedAttendee?.apply {
                        firstName = attendee.firstName
                        lastName = attendee.lastName
                        email = attendee.email
                        company = attendee.company
                        ticketTypeName = attendee.ticketTypeName
                        jobTitle = attendee.jobTitle
                        city = attendee.city
                        barcode = attendee.barcode
                        ticketTypeExternalId = attendee.ticketTypeExternalId
                        notes = attendee.notes
                        blocked = attendee.blocked
                        refunded = attendee.refunded
                        // The answers list is replaced with newly managed copies of the updated
                        // answers; the previously linked answer objects are only unlinked here,
                        // not deleted.
                        answers = realmInTransaction.copyToRealm(updatedAnswers).toRealmList()
                    }
                } else if (messageWrapper.message?.registration_destroyed != null) {
                    val registrationExternalId =
                        messageWrapper.message.registration_destroyed?.registration_external_id

                    val attendeeRecordQuery =
                        realmInTransaction.where(AttendeeRecord::class.java)
                            .equalTo("registrationExternalId", registrationExternalId)
                    // Deletes the first stored attendee with this id; an unknown id changes
                    // nothing.
                    val cachedAttendeeRecord = attendeeRecordQuery.findFirst() as AttendeeRecord?
                    cachedAttendeeRecord?.deleteFromRealm()
                } else if (messageWrapper.message?.checked_in_to_event != null) {
                    // The single id is wrapped in a one-element list and goes through the per-id
                    // loop once.
                    listOf(messageWrapper.message.checked_in_to_event.registration_external_id).forEach { registrationExternalId ->
                        val cachedAttendeeRecord =
                            realmInTransaction.where(AttendeeRecord::class.java)
                                .equalTo("registrationExternalId", registrationExternalId).findFirst() as AttendeeRecord?
                        cachedAttendeeRecord?.apply {
                            // Checking in or out always clears optedIn. An unknown id changes
                            // nothing.
                            isCheckedIn = true
                            optedIn = false
                        }
                    }
                } else if (messageWrapper.message?.checked_out_from_event != null) {
                    listOf(messageWrapper.message.checked_out_from_event.registration_external_id).forEach { registrationExternalId ->
                        val cachedAttendeeRecord =
                            realmInTransaction.where(AttendeeRecord::class.java)
                                .equalTo("registrationExternalId", registrationExternalId).findFirst() as AttendeeRecord?
                        cachedAttendeeRecord?.apply {
                            // Mirrors the check-in branch, but marks the attendee as not checked
                            // in.
                            isCheckedIn = false
                            optedIn = false
                        }
                    }
                } else if (messageWrapper.message?.registration_type != null) {
                    messageWrapper.message.registration_type.let {
                        // A deleted registration type removes the stored TicketTypeEntity with
                        // that externalId, or nothing if the id is unknown. Any other status
                        // upserts the converted entity, replacing the stored one that has the same
                        // primary key.
                        if (it.status == Status.DELETED) {
                            val registrationTypeExternalId =
                                messageWrapper.message.registration_type.registration_type_external_id

                            val ticketTypeEntityQuery =
                                realmInTransaction.where(TicketTypeEntity::class.java).equalTo("externalId", registrationTypeExternalId)
                            val cachedTicketTypeEntity = ticketTypeEntityQuery.findFirst() as TicketTypeEntity?
                            cachedTicketTypeEntity?.deleteFromRealm()
                        } else {
                            realmInTransaction.copyToRealmOrUpdate(messageWrapper.message.registration_type.toTicketTypeEntity())
                        }
                    }
                } else if (messageWrapper.message?.badge != null) {
                    messageWrapper.message.badge.let {
                        // A deleted badge removes the stored SegmentRecord with that externalId;
                        // an unknown id changes nothing.
                        if (it.status == Status.DELETED) {
                            val segmentExternalId =
                                messageWrapper.message.badge.badge_external_id

                            val segmentRecordEntityQuery =
                                realmInTransaction.where(SegmentRecord::class.java).equalTo("externalId", segmentExternalId)
                            val cachedSegmentRecordEntity = segmentRecordEntityQuery.findFirst() as SegmentRecord?
                            cachedSegmentRecordEntity?.deleteFromRealm()
                        } else {
                            // Custom sizes are stored as strings via toString. A PrinterRecord is
                            // built only when the badge has a badge_type; otherwise that value is
                            // null.
                            val segmentRecord =
                                SegmentRecord(
                                    messageWrapper.message.badge.badge_external_id,
                                    messageWrapper.message.badge.name,
                                    messageWrapper.message.badge.status.name,
                                    messageWrapper.message.badge.html,
                                    messageWrapper.message.badge.registration_type_filters.map { registrationType -> registrationType.toTicketTypeEntity() }
                                        .toRealmList(),
                                    messageWrapper.message.badge.custom_width.toString(),
                                    messageWrapper.message.badge.custom_height.toString(),
                                    messageWrapper.message.badge.rear_side_type,
                                    messageWrapper.message.badge.rotation,
                                    messageWrapper.message.badge.data_,
                                    messageWrapper.message.badge.badge_type?.let { badgeType ->
                                        PrinterRecord(
                                            badgeType.badge_type_external_id,
                                            badgeType.printer_name,
                                            badgeType.name,
                                            badgeType.status.name,
                                            badgeType.width.toString(),
                                            badgeType.height.toString(),
                                            badgeType.is_width_customizable,
                                            badgeType.is_height_customizable,
                                            badgeType.dpi,
                                            badgeType.paper_type_name,
                                            badgeType.paper_type_layout,
                                        )
                                    },
                                )
                            // An empty filter list is replaced with the ticket types read at the
                            // start of the transaction. Example: with three cached ticket types
                            // and no filters in the message, the stored badge lists those three.
                            if (segmentRecord.ticketsTypesFilters.isEmpty()) {
                                segmentRecord.ticketsTypesFilters = cachedTicketTypes.toRealmList()
                            }
                            realmInTransaction.copyToRealmOrUpdate(segmentRecord)
                        }
                    }
                } else if (messageWrapper.message?.kiosk_mode != null) {
                    // updateKioskMode is a suspend function while the transaction block is not
                    // suspending, so runBlocking runs it to completion on the current thread
                    // before the next message is handled.
                    runBlocking {
                        updateKioskMode(realmInTransaction, messageWrapper.message.kiosk_mode, cachedTicketTypes)
                    }
                } else if (messageWrapper.message?.question != null) {
                    messageWrapper.message.question.let {
                        // A deleted question removes the stored ExternalReference with that
                        // externalId; any other status upserts one built from the question's id,
                        // field type, status value, name and required flag.
                        if (it.status == Status.DELETED) {
                            val customQuestionExternalId =
                                messageWrapper.message.question.custom_question_external_id

                            val segmentRecordEntityQuery =
                                realmInTransaction.where(ExternalReference::class.java).equalTo("externalId", customQuestionExternalId)
                            val cachedSegmentRecordEntity = segmentRecordEntityQuery.findFirst() as ExternalReference?
                            cachedSegmentRecordEntity?.deleteFromRealm()
                        } else {
                            val externalReference =
                                ExternalReference(
                                    messageWrapper.message.question.custom_question_external_id,
                                    messageWrapper.message.question.field_type,
                                    messageWrapper.message.question.status.value,
                                    messageWrapper.message.question.name,
                                    messageWrapper.message.question.required,
                                )
                            realmInTransaction.copyToRealmOrUpdate(externalReference)
                        }
                    }
                } else if (messageWrapper.message?.schedule_item != null) {
                    messageWrapper.message.schedule_item.let {
                        // A deleted schedule item removes the stored SegmentEntity with that
                        // externalId; any other status upserts a rebuilt entity.
                        if (it.status == Status.DELETED) {
                            val scheduleItemExternalId =
                                messageWrapper.message.schedule_item.schedule_item_external_id

                            val segmentEntityQuery =
                                realmInTransaction.where(SegmentEntity::class.java).equalTo("externalId", scheduleItemExternalId)
                            val cachedSegmentEntity = segmentEntityQuery.findFirst() as SegmentEntity?
                            cachedSegmentEntity?.deleteFromRealm()
                        } else {
                            // Start and end instants become Dates and stay null when absent; the
                            // restricted registration-type ids are stored as a RealmList.
                            val segmentEntity =
                                SegmentEntity(
                                    messageWrapper.message.schedule_item.schedule_item_external_id,
                                    messageWrapper.message.schedule_item.status.value,
                                    messageWrapper.message.schedule_item.name,
                                    messageWrapper.message.schedule_item.description,
                                    messageWrapper.message.schedule_item.starts_at?.let { Date.from(it) },
                                    messageWrapper.message.schedule_item.ends_at?.let { Date.from(it) },
                                    messageWrapper.message.schedule_item.capacity,
                                    messageWrapper.message.schedule_item.room_name,
                                    messageWrapper.message.schedule_item.restricted_registration_type_external_ids.toRealmList(),
                                )
                            realmInTransaction.copyToRealmOrUpdate(segmentEntity)
                        }
                    }
                } else if (messageWrapper.message?.checked_in_to_schedule_item != null) {
                    // The attendee is looked up in Realm, but the schedule item only among the
                    // items read at the start of the transaction; if either is missing, the
                    // check-in is ignored.
                    val attendeeRecordQuery =
                        realmInTransaction.where(AttendeeRecord::class.java)
                            .equalTo("registrationExternalId", messageWrapper.message.checked_in_to_schedule_item.registration_external_id)
                    val cachedAttendeeRecord = attendeeRecordQuery.findFirst() as AttendeeRecord?
                    val segment =
                        cachedSegments.find { cachedSegment ->
                            cachedSegment.externalId == messageWrapper.message.checked_in_to_schedule_item.schedule_item_external_id
                        }

                    if (segment != null) {
                        cachedAttendeeRecord?.checkedIntoSegments?.add(segment)
                    }
                } else if (messageWrapper.message?.checked_out_from_schedule_item != null) {
                    val attendeeRecordQuery =
                        realmInTransaction.where(AttendeeRecord::class.java)
                            .equalTo("registrationExternalId", messageWrapper.message.checked_out_from_schedule_item.registration_external_id)
                    val cachedAttendeeRecord = attendeeRecordQuery.findFirst() as AttendeeRecord?
                    val segment =
                        cachedSegments.find { cachedSegment ->
                            cachedSegment.externalId == messageWrapper.message.checked_out_from_schedule_item.schedule_item_external_id
                        }

                    if (segment != null) {
                        // remove drops one matching entry from the attendee's list; if the segment
                        // is not in the list, nothing changes.
                        cachedAttendeeRecord?.checkedIntoSegments?.remove(segment)
                    }
                } else if (messageWrapper.message?.schedule_item_registration != null) {
                    val attendeeRecordQuery =
                        realmInTransaction.where(AttendeeRecord::class.java)
                            .equalTo("registrationExternalId", messageWrapper.message.schedule_item_registration.registration_external_id)
                    val cachedAttendeeRecord = attendeeRecordQuery.findFirst() as AttendeeRecord?
                    val segment =
                        cachedSegments.find { cachedSegment ->
                            cachedSegment.externalId == messageWrapper.message.schedule_item_registration.schedule_item_external_id
                        }

                    if (segment != null) {
                        // A DELETED status removes the schedule-item registration link, and any
                        // other status adds it. Nothing happens unless both the segment and the
                        // attendee are found.
                        if (messageWrapper.message.schedule_item_registration.status == Status.DELETED) {
                            cachedAttendeeRecord?.registeredForSegments?.remove(segment)
                        } else {
                            cachedAttendeeRecord?.registeredForSegments?.add(segment)
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes through the Realm it is given without opening a transaction itself, so it relies on
     * running inside the caller's transaction; handleMessages passes the transaction's Realm and
     * the ticket types it read earlier.
     */
    suspend fun updateKioskMode(
        realm: Realm,
        message: KioskMode,
        cachedTicketTypes: List<TicketTypeEntity>,
    ) {
        // A deleted kiosk mode removes the stored KioskModeEntity with that externalId; an unknown
        // id changes nothing.
        if (message.status == Status.DELETED) {
            val kioskModeExternalId =
                message.kiosk_mode_external_id

            val kioskModeEntityQuery =
                realm.where(KioskModeEntity::class.java).equalTo("externalId", kioskModeExternalId)
            val cachedKioskEntity = kioskModeEntityQuery.findFirst() as KioskModeEntity?
            cachedKioskEntity?.deleteFromRealm()
        } else {
            // Background images are cached before the welcome HTML is rewritten, and both helpers
            // get the same Realm. The rewritten HTML replaces welcome_message in a copy of the
            // message, and the entity is built from that copy.
            welcomeMessageTranslator.cacheKioskBackgroundImages(realm, message)
            val formattedMessage = welcomeMessageTranslator.modifyKioskWelcomeMessageHtml(realm, message.welcome_message)

            val kioskMode =
                message.copy(
                    welcome_message = formattedMessage,
                )

            // post_checkin_settings is parsed by a Moshi adapter into
            // KioskPostCheckInSettingsResponse. When the result is null, badgeReprint and
            // registrationDetails are stored as null; JSON that Moshi cannot parse raises an
            // exception out of the transaction.
            val jsonAdapter = jsonAdapterFactory.adapter(KioskPostCheckInSettingsResponse::class.java)
            val convertedJson = jsonAdapter.fromJson(kioskMode.post_checkin_settings)
            val kioskModeEntity =
                KioskModeEntity(
                    kioskMode.kiosk_mode_external_id,
                    kioskMode.name,
                    kioskMode.status.name,
                    convertedJson?.badgeReprint,
                    convertedJson?.registrationDetails,
                    kioskMode.welcome_message,
                    kioskMode.password,
                    kioskMode.background_color,
                    kioskMode.search_key_option,
                    kioskMode.is_default,
                    kioskMode.is_customized,
                    kioskMode.is_scan_enabled,
                    kioskMode.is_search_enabled,
                    kioskMode.is_search_auto_complete_enabled,
                    kioskMode.is_start_button_visible,
                    kioskMode.is_details_visible_at_checkin,
                    kioskMode.start_button_color,
                    kioskMode.search_result_message,
                    kioskMode.final_message_title,
                    kioskMode.final_message_content,
                    kioskMode.final_message_display_time,
                    kioskMode.registration_type_filters.map { registrationType -> registrationType.toTicketTypeEntity() }
                        .toRealmList(),
                    kioskMode.details_visibility_filters.map { registrationType -> registrationType.toTicketTypeEntity() }
                        .toRealmList(),
                    kioskMode.custom_portrait_image,
                    kioskMode.custom_landscape_image,
                )
            // Each empty filter list falls back on its own to the ticket types read at the start
            // of the transaction. Example: a kiosk mode with two registration filters and no
            // details filters keeps its two, while its details filters become every cached type.
            if (kioskModeEntity.ticketTypes.isEmpty()) kioskModeEntity.ticketTypes = cachedTicketTypes.toRealmList()
            if (kioskModeEntity.detailsVisibilityFilters.isEmpty()) {
                kioskModeEntity.detailsVisibilityFilters =
                    cachedTicketTypes.toRealmList()
            }
            // Inserts the kiosk mode or replaces the stored one with the same primary key.
            realm.copyToRealmOrUpdate(kioskModeEntity)
        }
    }

    /**
     * Keeping the extension in a private companion makes it visible only inside this class.
     */
    private companion object {
        /**
         * Takes the name of the first cached ticket type whose externalId equals this record's
         * ticketTypeExternalId, or an empty string when none matches. Example: id "t1" with a
         * cached type "t1" named "General" gives "General"; id "t9" with no match gives "".
         */
        private fun AttendeeRecord.applyRegistrationTypeName(cachedTicketTypes: RealmResults<TicketTypeEntity>) {
            // ticketTypeName holds the name of the matching registration type
            this.ticketTypeName =
                cachedTicketTypes
                    .firstOrNull {
                        it.externalId == this.ticketTypeExternalId
                    }?.name ?: ""
        }
    }
}
