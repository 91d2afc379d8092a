/*
 * Defines an immutable protobuf message that carries at most one payload out of twenty onsite
 * record and event types, each under its own field tag from 1 to 20. Messages come from the
 * constructor, from copy or from ADAPTER.decode, and all three go through the same init check,
 * which rejects more than one non-null payload. The companion ADAPTER turns a message into bytes
 * and back. It hands each payload to that type's own ADAPTER and keeps unrecognised tags in
 * unknownFields, so they survive a round trip. CREATOR makes the message Parcelable by reusing
 * ADAPTER, and equals and hashCode cover the twenty payloads plus unknownFields.
 */
package onsite.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Every payload defaults to null, so OnsiteMessage() with no arguments is a valid message with no
 * payload. All twenty fields share oneofName payload. Fields whose name is a single word carry no
 * jsonName, while the others map snake_case to camelCase. The builder type parameter is Nothing,
 * so changes go through copy. Adding a payload means editing the init list, equals, hashCode,
 * toString, copy and every adapter method, all keyed by the same tag number.
 */
class OnsiteMessage(
  @field:WireField(
    tag = 1,
    adapter = "onsite.v1.RegistrationCreated#ADAPTER",
    jsonName = "registrationCreated",
    oneofName = "payload"
  )
  val registration_created: RegistrationCreated? = null,
  @field:WireField(
    tag = 2,
    adapter = "onsite.v1.CheckedInToEvent#ADAPTER",
    jsonName = "checkedInToEvent",
    oneofName = "payload"
  )
  val checked_in_to_event: CheckedInToEvent? = null,
  @field:WireField(
    tag = 3,
    adapter = "onsite.v1.CheckedOutFromEvent#ADAPTER",
    jsonName = "checkedOutFromEvent",
    oneofName = "payload"
  )
  val checked_out_from_event: CheckedOutFromEvent? = null,
  @field:WireField(
    tag = 4,
    adapter = "onsite.v1.KioskModeCreated#ADAPTER",
    jsonName = "kioskModeCreated",
    oneofName = "payload"
  )
  val kiosk_mode_created: KioskModeCreated? = null,
  @field:WireField(
    tag = 5,
    adapter = "onsite.v1.KioskModeUpdated#ADAPTER",
    jsonName = "kioskModeUpdated",
    oneofName = "payload"
  )
  val kiosk_mode_updated: KioskModeUpdated? = null,
  @field:WireField(
    tag = 6,
    adapter = "onsite.v1.CheckinAreaUpdated#ADAPTER",
    jsonName = "checkinAreaUpdated",
    oneofName = "payload"
  )
  val checkin_area_updated: CheckinAreaUpdated? = null,
  @field:WireField(
    tag = 7,
    adapter = "onsite.v1.EventUpdated#ADAPTER",
    jsonName = "eventUpdated",
    oneofName = "payload"
  )
  val event_updated: EventUpdated? = null,
  @field:WireField(
    tag = 8,
    adapter = "onsite.v1.RegistrationUpdated#ADAPTER",
    jsonName = "registrationUpdated",
    oneofName = "payload"
  )
  val registration_updated: RegistrationUpdated? = null,
  @field:WireField(
    tag = 9,
    adapter = "onsite.v1.RegistrationDestroyed#ADAPTER",
    jsonName = "registrationDestroyed",
    oneofName = "payload"
  )
  val registration_destroyed: RegistrationDestroyed? = null,
  @field:WireField(
    tag = 10,
    adapter = "onsite.v1.ScheduleItem#ADAPTER",
    jsonName = "scheduleItem",
    oneofName = "payload"
  )
  val schedule_item: ScheduleItem? = null,
  @field:WireField(
    tag = 11,
    adapter = "onsite.v1.CheckedInToScheduleItem#ADAPTER",
    jsonName = "checkedInToScheduleItem",
    oneofName = "payload"
  )
  val checked_in_to_schedule_item: CheckedInToScheduleItem? = null,
  @field:WireField(
    tag = 12,
    adapter = "onsite.v1.CheckedOutFromScheduleItem#ADAPTER",
    jsonName = "checkedOutFromScheduleItem",
    oneofName = "payload"
  )
  val checked_out_from_schedule_item: CheckedOutFromScheduleItem? = null,
  @field:WireField(
    tag = 13,
    adapter = "onsite.v1.CustomQuestion#ADAPTER",
    oneofName = "payload"
  )
  val question: CustomQuestion? = null,
  @field:WireField(
    tag = 14,
    adapter = "onsite.v1.RegistrationType#ADAPTER",
    jsonName = "registrationType",
    oneofName = "payload"
  )
  val registration_type: RegistrationType? = null,
  @field:WireField(
    tag = 15,
    adapter = "onsite.v1.KioskMode#ADAPTER",
    jsonName = "kioskMode",
    oneofName = "payload"
  )
  val kiosk_mode: KioskMode? = null,
  @field:WireField(
    tag = 16,
    adapter = "onsite.v1.Badge#ADAPTER",
    oneofName = "payload"
  )
  val badge: Badge? = null,
  @field:WireField(
    tag = 17,
    adapter = "onsite.v1.Device#ADAPTER",
    oneofName = "payload"
  )
  val device: Device? = null,
  @field:WireField(
    tag = 18,
    adapter = "onsite.v1.Event#ADAPTER",
    oneofName = "payload"
  )
  val event: Event? = null,
  @field:WireField(
    tag = 19,
    adapter = "onsite.v1.Registration#ADAPTER",
    oneofName = "payload"
  )
  val registration: Registration? = null,
  @field:WireField(
    tag = 20,
    adapter = "onsite.v1.ScheduleItemRegistration#ADAPTER",
    jsonName = "scheduleItemRegistration",
    oneofName = "payload"
  )
  val schedule_item_registration: ScheduleItemRegistration? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<OnsiteMessage, Nothing>(ADAPTER, unknownFields) {
  // Runs on every construction path, including copy and decode, so no OnsiteMessage object can
  // exist that holds two payloads at once.
  init {
    // At most one member of the "payload" oneof may be set.
    val payloadCount = listOf<Any?>(
      registration_created,
      checked_in_to_event,
      checked_out_from_event,
      kiosk_mode_created,
      kiosk_mode_updated,
      checkin_area_updated,
      event_updated,
      registration_updated,
      registration_destroyed,
      schedule_item,
      checked_in_to_schedule_item,
      checked_out_from_schedule_item,
      question,
      registration_type,
      kiosk_mode,
      badge,
      device,
      event,
      registration,
      schedule_item_registration
    ).count { it != null }
    // require throws IllegalArgumentException with the text below. A count of zero passes, so an
    // empty payload is legal. Example: with event and badge both set, payloadCount is 2 and
    // construction fails.
    require(payloadCount <= 1) {
      "At most one of registration_created, checked_in_to_event, checked_out_from_event, kiosk_mode_created, kiosk_mode_updated, checkin_area_updated, event_updated, registration_updated, registration_destroyed, schedule_item, checked_in_to_schedule_item, checked_out_from_schedule_item, question, registration_type, kiosk_mode, badge, device, event, registration, schedule_item_registration may be non-null"
    }
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
  )
  // Always throws AssertionError instead of returning a builder, since the return type Nothing
  // allows no value; derive changed messages with copy instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two messages are equal only when their unknown-field bytes and all twenty payloads match, each
  // compared with the nested type's own equals.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    // Anything that is not an OnsiteMessage, null included, is unequal.
    if (other !is OnsiteMessage) return false
    // A message decoded from bytes that held an unrecognised tag is therefore unequal to one built
    // in code with the same payload, because the built one has empty unknownFields.
    if (unknownFields != other.unknownFields) return false
    if (registration_created != other.registration_created) return false
    if (checked_in_to_event != other.checked_in_to_event) return false
    if (checked_out_from_event != other.checked_out_from_event) return false
    if (kiosk_mode_created != other.kiosk_mode_created) return false
    if (kiosk_mode_updated != other.kiosk_mode_updated) return false
    if (checkin_area_updated != other.checkin_area_updated) return false
    if (event_updated != other.event_updated) return false
    if (registration_updated != other.registration_updated) return false
    if (registration_destroyed != other.registration_destroyed) return false
    if (schedule_item != other.schedule_item) return false
    if (checked_in_to_schedule_item != other.checked_in_to_schedule_item) return false
    if (checked_out_from_schedule_item != other.checked_out_from_schedule_item) return false
    if (question != other.question) return false
    if (registration_type != other.registration_type) return false
    if (kiosk_mode != other.kiosk_mode) return false
    if (badge != other.badge) return false
    if (device != other.device) return false
    if (event != other.event) return false
    if (registration != other.registration) return false
    if (schedule_item_registration != other.schedule_item_registration) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode is a cache slot held by the base message class, and 0 there means not yet
    // computed.
    var result = super.hashCode
    // A hash that truly comes out as 0 can't be told apart from an empty cache, so it is
    // recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step is result * 37 plus the field's hash, with Int overflow wrapping silently, and a
      // null field adds 0. Example: if unknownFields hashes to u and only registration_created is
      // set, with hash h, result is u*37 + h after this line, and that sum is then multiplied by
      // 37 nineteen more times.
      result = result * 37 + (registration_created?.hashCode() ?: 0)
      result = result * 37 + (checked_in_to_event?.hashCode() ?: 0)
      result = result * 37 + (checked_out_from_event?.hashCode() ?: 0)
      result = result * 37 + (kiosk_mode_created?.hashCode() ?: 0)
      result = result * 37 + (kiosk_mode_updated?.hashCode() ?: 0)
      result = result * 37 + (checkin_area_updated?.hashCode() ?: 0)
      result = result * 37 + (event_updated?.hashCode() ?: 0)
      result = result * 37 + (registration_updated?.hashCode() ?: 0)
      result = result * 37 + (registration_destroyed?.hashCode() ?: 0)
      result = result * 37 + (schedule_item?.hashCode() ?: 0)
      result = result * 37 + (checked_in_to_schedule_item?.hashCode() ?: 0)
      result = result * 37 + (checked_out_from_schedule_item?.hashCode() ?: 0)
      result = result * 37 + (question?.hashCode() ?: 0)
      result = result * 37 + (registration_type?.hashCode() ?: 0)
      result = result * 37 + (kiosk_mode?.hashCode() ?: 0)
      result = result * 37 + (badge?.hashCode() ?: 0)
      result = result * 37 + (device?.hashCode() ?: 0)
      result = result * 37 + (event?.hashCode() ?: 0)
      result = result * 37 + (registration?.hashCode() ?: 0)
      result = result * 37 + (schedule_item_registration?.hashCode() ?: 0)
      // Storing the value lets later calls skip the twenty nested hashCode calls.
      super.hashCode = result
    }
    return result
  }

  // Lists only the non-null payloads, so the init check allows at most one entry. unknownFields
  // never appears in the text.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (registration_created != null) result += """registration_created=$registration_created"""
    if (checked_in_to_event != null) result += """checked_in_to_event=$checked_in_to_event"""
    if (checked_out_from_event != null) result +=
        """checked_out_from_event=$checked_out_from_event"""
    if (kiosk_mode_created != null) result += """kiosk_mode_created=$kiosk_mode_created"""
    if (kiosk_mode_updated != null) result += """kiosk_mode_updated=$kiosk_mode_updated"""
    if (checkin_area_updated != null) result += """checkin_area_updated=$checkin_area_updated"""
    if (event_updated != null) result += """event_updated=$event_updated"""
    if (registration_updated != null) result += """registration_updated=$registration_updated"""
    if (registration_destroyed != null) result +=
        """registration_destroyed=$registration_destroyed"""
    if (schedule_item != null) result += """schedule_item=$schedule_item"""
    if (checked_in_to_schedule_item != null) result +=
        """checked_in_to_schedule_item=$checked_in_to_schedule_item"""
    if (checked_out_from_schedule_item != null) result +=
        """checked_out_from_schedule_item=$checked_out_from_schedule_item"""
    if (question != null) result += """question=$question"""
    if (registration_type != null) result += """registration_type=$registration_type"""
    if (kiosk_mode != null) result += """kiosk_mode=$kiosk_mode"""
    if (badge != null) result += """badge=$badge"""
    if (device != null) result += """device=$device"""
    if (event != null) result += """event=$event"""
    if (registration != null) result += """registration=$registration"""
    if (schedule_item_registration != null) result +=
        """schedule_item_registration=$schedule_item_registration"""
    // Example: with only badge set the result is OnsiteMessage{badge=...}, built from Badge's own
    // toString. With no payload set it is OnsiteMessage{}.
    return result.joinToString(prefix = "OnsiteMessage{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, and the result is built through the constructor,
  // so the oneof check still applies. To switch payloads, clear the old one in the same call: on a
  // message holding event, copy(badge = b) throws, while copy(event = null, badge = b) succeeds.
  // unknownFields carries over unless replaced.
  fun copy(
    registration_created: RegistrationCreated? = this.registration_created,
    checked_in_to_event: CheckedInToEvent? = this.checked_in_to_event,
    checked_out_from_event: CheckedOutFromEvent? = this.checked_out_from_event,
    kiosk_mode_created: KioskModeCreated? = this.kiosk_mode_created,
    kiosk_mode_updated: KioskModeUpdated? = this.kiosk_mode_updated,
    checkin_area_updated: CheckinAreaUpdated? = this.checkin_area_updated,
    event_updated: EventUpdated? = this.event_updated,
    registration_updated: RegistrationUpdated? = this.registration_updated,
    registration_destroyed: RegistrationDestroyed? = this.registration_destroyed,
    schedule_item: ScheduleItem? = this.schedule_item,
    checked_in_to_schedule_item: CheckedInToScheduleItem? = this.checked_in_to_schedule_item,
    checked_out_from_schedule_item: CheckedOutFromScheduleItem? = this.checked_out_from_schedule_item,
    question: CustomQuestion? = this.question,
    registration_type: RegistrationType? = this.registration_type,
    kiosk_mode: KioskMode? = this.kiosk_mode,
    badge: Badge? = this.badge,
    device: Device? = this.device,
    event: Event? = this.event,
    registration: Registration? = this.registration,
    schedule_item_registration: ScheduleItemRegistration? = this.schedule_item_registration,
    unknownFields: ByteString = this.unknownFields
  ): OnsiteMessage = OnsiteMessage(registration_created, checked_in_to_event,
      checked_out_from_event, kiosk_mode_created, kiosk_mode_updated, checkin_area_updated,
      event_updated, registration_updated, registration_destroyed, schedule_item,
      checked_in_to_schedule_item, checked_out_from_schedule_item, question, registration_type,
      kiosk_mode, badge, device, event, registration, schedule_item_registration, unknownFields)

  companion object {
    // @JvmField exposes ADAPTER as a static field, the ClassName#ADAPTER form that the WireField
    // annotations above use to find each payload's adapter. Arguments: length-delimited encoding
    // as for any embedded message, the Kotlin class, the type URL, proto3 syntax, no identity
    // value, and the .proto source path.
    @JvmField
    val ADAPTER: ProtoAdapter<OnsiteMessage> = object : ProtoAdapter<OnsiteMessage>(
      FieldEncoding.LENGTH_DELIMITED, 
      OnsiteMessage::class, 
      "type.googleapis.com/onsite.v1.OnsiteMessage", 
      Syntax.PROTO_3, 
      null, 
      "v1/onsite_message.proto"
    ) {
      // Must return exactly the number of bytes that either encode method writes, because writers
      // use it as the length prefix when this message is nested; any change to an encode method
      // must be mirrored here. encodedSizeWithTag adds 0 for a null field, so with one payload set
      // only that term and the unknown bytes count.
      override fun encodedSize(value: OnsiteMessage): Int {
        // Unknown fields are written back verbatim, so their raw byte count adds directly.
        var size = value.unknownFields.size
        size += RegistrationCreated.ADAPTER.encodedSizeWithTag(1, value.registration_created)
        size += CheckedInToEvent.ADAPTER.encodedSizeWithTag(2, value.checked_in_to_event)
        size += CheckedOutFromEvent.ADAPTER.encodedSizeWithTag(3, value.checked_out_from_event)
        size += KioskModeCreated.ADAPTER.encodedSizeWithTag(4, value.kiosk_mode_created)
        size += KioskModeUpdated.ADAPTER.encodedSizeWithTag(5, value.kiosk_mode_updated)
        size += CheckinAreaUpdated.ADAPTER.encodedSizeWithTag(6, value.checkin_area_updated)
        size += EventUpdated.ADAPTER.encodedSizeWithTag(7, value.event_updated)
        size += RegistrationUpdated.ADAPTER.encodedSizeWithTag(8, value.registration_updated)
        size += RegistrationDestroyed.ADAPTER.encodedSizeWithTag(9, value.registration_destroyed)
        size += ScheduleItem.ADAPTER.encodedSizeWithTag(10, value.schedule_item)
        size += CheckedInToScheduleItem.ADAPTER.encodedSizeWithTag(11,
            value.checked_in_to_schedule_item)
        size += CheckedOutFromScheduleItem.ADAPTER.encodedSizeWithTag(12,
            value.checked_out_from_schedule_item)
        size += CustomQuestion.ADAPTER.encodedSizeWithTag(13, value.question)
        size += RegistrationType.ADAPTER.encodedSizeWithTag(14, value.registration_type)
        size += KioskMode.ADAPTER.encodedSizeWithTag(15, value.kiosk_mode)
        size += Badge.ADAPTER.encodedSizeWithTag(16, value.badge)
        size += Device.ADAPTER.encodedSizeWithTag(17, value.device)
        size += Event.ADAPTER.encodedSizeWithTag(18, value.event)
        size += Registration.ADAPTER.encodedSizeWithTag(19, value.registration)
        size += ScheduleItemRegistration.ADAPTER.encodedSizeWithTag(20,
            value.schedule_item_registration)
        return size
      }

      // Writes fields in ascending tag order, writes nothing for null ones, then appends the
      // preserved unknown bytes.
      override fun encode(writer: ProtoWriter, value: OnsiteMessage) {
        RegistrationCreated.ADAPTER.encodeWithTag(writer, 1, value.registration_created)
        CheckedInToEvent.ADAPTER.encodeWithTag(writer, 2, value.checked_in_to_event)
        CheckedOutFromEvent.ADAPTER.encodeWithTag(writer, 3, value.checked_out_from_event)
        KioskModeCreated.ADAPTER.encodeWithTag(writer, 4, value.kiosk_mode_created)
        KioskModeUpdated.ADAPTER.encodeWithTag(writer, 5, value.kiosk_mode_updated)
        CheckinAreaUpdated.ADAPTER.encodeWithTag(writer, 6, value.checkin_area_updated)
        EventUpdated.ADAPTER.encodeWithTag(writer, 7, value.event_updated)
        RegistrationUpdated.ADAPTER.encodeWithTag(writer, 8, value.registration_updated)
        RegistrationDestroyed.ADAPTER.encodeWithTag(writer, 9, value.registration_destroyed)
        ScheduleItem.ADAPTER.encodeWithTag(writer, 10, value.schedule_item)
        CheckedInToScheduleItem.ADAPTER.encodeWithTag(writer, 11,
            value.checked_in_to_schedule_item)
        CheckedOutFromScheduleItem.ADAPTER.encodeWithTag(writer, 12,
            value.checked_out_from_schedule_item)
        CustomQuestion.ADAPTER.encodeWithTag(writer, 13, value.question)
        RegistrationType.ADAPTER.encodeWithTag(writer, 14, value.registration_type)
        KioskMode.ADAPTER.encodeWithTag(writer, 15, value.kiosk_mode)
        Badge.ADAPTER.encodeWithTag(writer, 16, value.badge)
        Device.ADAPTER.encodeWithTag(writer, 17, value.device)
        Event.ADAPTER.encodeWithTag(writer, 18, value.event)
        Registration.ADAPTER.encodeWithTag(writer, 19, value.registration)
        ScheduleItemRegistration.ADAPTER.encodeWithTag(writer, 20,
            value.schedule_item_registration)
        // Unknown fields always go after the known ones. Re-encoding a decoded message therefore
        // keeps their bytes but can move them relative to where they sat in the input.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the calls run opposite to
      // the forward encode. Writing unknownFields first and tag 1 last gives the same final byte
      // layout as the method above.
      override fun encode(writer: ReverseProtoWriter, value: OnsiteMessage) {
        writer.writeBytes(value.unknownFields)
        ScheduleItemRegistration.ADAPTER.encodeWithTag(writer, 20,
            value.schedule_item_registration)
        Registration.ADAPTER.encodeWithTag(writer, 19, value.registration)
        Event.ADAPTER.encodeWithTag(writer, 18, value.event)
        Device.ADAPTER.encodeWithTag(writer, 17, value.device)
        Badge.ADAPTER.encodeWithTag(writer, 16, value.badge)
        KioskMode.ADAPTER.encodeWithTag(writer, 15, value.kiosk_mode)
        RegistrationType.ADAPTER.encodeWithTag(writer, 14, value.registration_type)
        CustomQuestion.ADAPTER.encodeWithTag(writer, 13, value.question)
        CheckedOutFromScheduleItem.ADAPTER.encodeWithTag(writer, 12,
            value.checked_out_from_schedule_item)
        CheckedInToScheduleItem.ADAPTER.encodeWithTag(writer, 11,
            value.checked_in_to_schedule_item)
        ScheduleItem.ADAPTER.encodeWithTag(writer, 10, value.schedule_item)
        RegistrationDestroyed.ADAPTER.encodeWithTag(writer, 9, value.registration_destroyed)
        RegistrationUpdated.ADAPTER.encodeWithTag(writer, 8, value.registration_updated)
        EventUpdated.ADAPTER.encodeWithTag(writer, 7, value.event_updated)
        CheckinAreaUpdated.ADAPTER.encodeWithTag(writer, 6, value.checkin_area_updated)
        KioskModeUpdated.ADAPTER.encodeWithTag(writer, 5, value.kiosk_mode_updated)
        KioskModeCreated.ADAPTER.encodeWithTag(writer, 4, value.kiosk_mode_created)
        CheckedOutFromEvent.ADAPTER.encodeWithTag(writer, 3, value.checked_out_from_event)
        CheckedInToEvent.ADAPTER.encodeWithTag(writer, 2, value.checked_in_to_event)
        RegistrationCreated.ADAPTER.encodeWithTag(writer, 1, value.registration_created)
      }

      // Reads fields until this message's bytes end, then builds the result through the
      // constructor, so the oneof check applies to input too. Bytes holding two different payload
      // tags make decode throw IllegalArgumentException.
      override fun decode(reader: ProtoReader): OnsiteMessage {
        // The token marks where this message ends in the stream, and it must be passed to
        // endMessageAndGetUnknownFields below to close the same scope.
        val token = reader.beginMessage()
        var registration_created: RegistrationCreated? = null
        var checked_in_to_event: CheckedInToEvent? = null
        var checked_out_from_event: CheckedOutFromEvent? = null
        var kiosk_mode_created: KioskModeCreated? = null
        var kiosk_mode_updated: KioskModeUpdated? = null
        var checkin_area_updated: CheckinAreaUpdated? = null
        var event_updated: EventUpdated? = null
        var registration_updated: RegistrationUpdated? = null
        var registration_destroyed: RegistrationDestroyed? = null
        var schedule_item: ScheduleItem? = null
        var checked_in_to_schedule_item: CheckedInToScheduleItem? = null
        var checked_out_from_schedule_item: CheckedOutFromScheduleItem? = null
        var question: CustomQuestion? = null
        var registration_type: RegistrationType? = null
        var kiosk_mode: KioskMode? = null
        var badge: Badge? = null
        var device: Device? = null
        var event: Event? = null
        var registration: Registration? = null
        var schedule_item_registration: ScheduleItemRegistration? = null
        // Each known tag is decoded by that payload's adapter, which consumes exactly its
        // length-delimited body before the next nextTag call.
        while (true) {
          val tag = reader.nextTag()
          // nextTag returns -1 once this message's bytes are used up, which ends the loop.
          if (tag == -1) break
          // A repeated tag replaces the earlier value rather than merging with it: for two tag 1
          // entries only the second survives. Tags outside 1 to 20 go to readUnknownField, which
          // keeps their bytes for endMessageAndGetUnknownFields.
          when (tag) {
            1 -> registration_created = RegistrationCreated.ADAPTER.decode(reader)
            2 -> checked_in_to_event = CheckedInToEvent.ADAPTER.decode(reader)
            3 -> checked_out_from_event = CheckedOutFromEvent.ADAPTER.decode(reader)
            4 -> kiosk_mode_created = KioskModeCreated.ADAPTER.decode(reader)
            5 -> kiosk_mode_updated = KioskModeUpdated.ADAPTER.decode(reader)
            6 -> checkin_area_updated = CheckinAreaUpdated.ADAPTER.decode(reader)
            7 -> event_updated = EventUpdated.ADAPTER.decode(reader)
            8 -> registration_updated = RegistrationUpdated.ADAPTER.decode(reader)
            9 -> registration_destroyed = RegistrationDestroyed.ADAPTER.decode(reader)
            10 -> schedule_item = ScheduleItem.ADAPTER.decode(reader)
            11 -> checked_in_to_schedule_item = CheckedInToScheduleItem.ADAPTER.decode(reader)
            12 -> checked_out_from_schedule_item = CheckedOutFromScheduleItem.ADAPTER.decode(reader)
            13 -> question = CustomQuestion.ADAPTER.decode(reader)
            14 -> registration_type = RegistrationType.ADAPTER.decode(reader)
            15 -> kiosk_mode = KioskMode.ADAPTER.decode(reader)
            16 -> badge = Badge.ADAPTER.decode(reader)
            17 -> device = Device.ADAPTER.decode(reader)
            18 -> event = Event.ADAPTER.decode(reader)
            19 -> registration = Registration.ADAPTER.decode(reader)
            20 -> schedule_item_registration = ScheduleItemRegistration.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Returns the bytes of every unrecognised field read since beginMessage and closes this
        // message's scope.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        // Named arguments keep each local tied to its field. Constructing here is where duplicate
        // payloads are rejected.
        return OnsiteMessage(
          registration_created = registration_created,
          checked_in_to_event = checked_in_to_event,
          checked_out_from_event = checked_out_from_event,
          kiosk_mode_created = kiosk_mode_created,
          kiosk_mode_updated = kiosk_mode_updated,
          checkin_area_updated = checkin_area_updated,
          event_updated = event_updated,
          registration_updated = registration_updated,
          registration_destroyed = registration_destroyed,
          schedule_item = schedule_item,
          checked_in_to_schedule_item = checked_in_to_schedule_item,
          checked_out_from_schedule_item = checked_out_from_schedule_item,
          question = question,
          registration_type = registration_type,
          kiosk_mode = kiosk_mode,
          badge = badge,
          device = device,
          event = event,
          registration = registration,
          schedule_item_registration = schedule_item_registration,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which each non-null payload is passed through its own adapter's redact
      // and unknownFields is dropped. Since at most one payload is set, at most one nested redact
      // runs. The unknown bytes are cleared because no adapter here describes their contents.
      override fun redact(value: OnsiteMessage): OnsiteMessage = value.copy(
        registration_created = value.registration_created?.let(RegistrationCreated.ADAPTER::redact),
        checked_in_to_event = value.checked_in_to_event?.let(CheckedInToEvent.ADAPTER::redact),
        checked_out_from_event = value.checked_out_from_event?.let(CheckedOutFromEvent.ADAPTER::redact),
        kiosk_mode_created = value.kiosk_mode_created?.let(KioskModeCreated.ADAPTER::redact),
        kiosk_mode_updated = value.kiosk_mode_updated?.let(KioskModeUpdated.ADAPTER::redact),
        checkin_area_updated = value.checkin_area_updated?.let(CheckinAreaUpdated.ADAPTER::redact),
        event_updated = value.event_updated?.let(EventUpdated.ADAPTER::redact),
        registration_updated = value.registration_updated?.let(RegistrationUpdated.ADAPTER::redact),
        registration_destroyed =
            value.registration_destroyed?.let(RegistrationDestroyed.ADAPTER::redact),
        schedule_item = value.schedule_item?.let(ScheduleItem.ADAPTER::redact),
        checked_in_to_schedule_item = value.checked_in_to_schedule_item?.let(CheckedInToScheduleItem.ADAPTER::redact),
        checked_out_from_schedule_item = value.checked_out_from_schedule_item?.let(CheckedOutFromScheduleItem.ADAPTER::redact),
        question = value.question?.let(CustomQuestion.ADAPTER::redact),
        registration_type = value.registration_type?.let(RegistrationType.ADAPTER::redact),
        kiosk_mode = value.kiosk_mode?.let(KioskMode.ADAPTER::redact),
        badge = value.badge?.let(Badge.ADAPTER::redact),
        device = value.device?.let(Device.ADAPTER::redact),
        event = value.event?.let(Event.ADAPTER::redact),
        registration = value.registration?.let(Registration.ADAPTER::redact),
        schedule_item_registration =
            value.schedule_item_registration?.let(ScheduleItemRegistration.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
    // Fixes the Java serialization version of the class at 0.
    private const val serialVersionUID: Long = 0L

    // Android's Parcelable contract needs a static CREATOR. newCreator builds it from ADAPTER, so
    // a parcel carries the protobuf encoding of the message and restoring it goes through decode
    // and its oneof check.
    @JvmField
    val CREATOR: Parcelable.Creator<OnsiteMessage> = AndroidMessage.newCreator(ADAPTER)
  }
}
