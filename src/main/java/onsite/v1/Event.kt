/*
 * Event is an immutable proto3 message for Android. Its companion ADAPTER computes sizes, encodes
 * with a forward or a reverse writer, decodes and redacts it, and CREATOR uses that same adapter
 * for Parcelable support. On the wire the adapter skips every field that holds its default: an
 * empty string, Status.ACTIVE, a null instant, false or an empty list. Decoding restores the same
 * defaults, so an absent field and a default field cannot be told apart. Tags the decoder does not
 * handle are kept in unknownFields and written after the known fields, so they survive a round
 * trip. equals, hashCode and toString read every property, and copy returns a new instance instead
 * of changing this one.
 */
package onsite.v1

import android.os.Parcelable
import okio.ByteString
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import java.time.Instant
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize

/**
 * The constructor parameters are plain arguments that are copied into the annotated properties
 * below. Each default is the value the adapter treats as unset, so Event() encodes no known fields
 * at all.
 */
class Event(
    event_external_id: String = "",
    status: Status = Status.ACTIVE,
    name: String = "",
    starts_at: Instant? = null,
    ends_at: Instant? = null,
    slug: String = "",
    registration_qr_version: String = "",
    venue_address: String = "",
    venue_type: String = "",
    organization_external_id: String = "",
    payment_plan_features: List<String> = emptyList(),
    is_advanced_add_on_enabled: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Event, Nothing>(ADAPTER, unknownFields) {
  /**
   * The tag number defines the wire format, not the order of declaration. OMIT_IDENTITY marks a
   * field whose default value is never written, which matches the checks in encode.
   */
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "eventExternalId",
      label = WireField.Label.OMIT_IDENTITY,
  )
  val event_external_id: String = event_external_id

  /**
   * Tag 2 uses the Status enum's own adapter. ACTIVE is the identity value here, so an event whose
   * status is ACTIVE carries no tag 2 on the wire.
   */
  @field:WireField(
      tag = 2,
      adapter = "onsite.v1.Status#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
  )
  val status: Status = status

  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
  )
  val name: String = name

  /**
   * Unlike the string fields, an unset instant is null rather than empty, and a null value writes
   * nothing for tag 4.
   */
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
      jsonName = "startsAt",
      label = WireField.Label.OMIT_IDENTITY,
  )
  val starts_at: Instant? = starts_at

  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
      jsonName = "endsAt",
      label = WireField.Label.OMIT_IDENTITY,
  )
  val ends_at: Instant? = ends_at

  @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
  )
  val slug: String = slug

  @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "registrationQrVersion",
      label = WireField.Label.OMIT_IDENTITY,
  )
  val registration_qr_version: String = registration_qr_version

  @field:WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "venueAddress",
      label = WireField.Label.OMIT_IDENTITY,
  )
  val venue_address: String = venue_address

  @field:WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "venueType",
      label = WireField.Label.OMIT_IDENTITY,
  )
  val venue_type: String = venue_type

  @field:WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "organizationExternalId",
      label = WireField.Label.OMIT_IDENTITY,
  )
  val organization_external_id: String = organization_external_id

  /**
   * This property is declared before tag 11 but carries tag 12. Both encode methods write fields
   * in tag order, so the order of properties here does not change the bytes.
   */
  @field:WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      jsonName = "isAdvancedAddOnEnabled",
      label = WireField.Label.OMIT_IDENTITY,
  )
  val is_advanced_add_on_enabled: Boolean = is_advanced_add_on_enabled

  @field:WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "paymentPlanFeatures",
      label = WireField.Label.REPEATED,
  )
  /**
   * immutableCopyOf stores a read-only copy of the list. Later changes to the caller's list, such
   * as the mutable list built in decode, therefore cannot alter this message.
   */
  val payment_plan_features: List<String> = immutableCopyOf("payment_plan_features",
      payment_plan_features)

  /**
   * This always throws. Use copy to get a changed instance instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields are compared first, then each field in turn. Two events that differ only in
   * their preserved unknown bytes are therefore not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Event) return false
    if (unknownFields != other.unknownFields) return false
    if (event_external_id != other.event_external_id) return false
    if (status != other.status) return false
    if (name != other.name) return false
    if (starts_at != other.starts_at) return false
    if (ends_at != other.ends_at) return false
    if (slug != other.slug) return false
    if (registration_qr_version != other.registration_qr_version) return false
    if (venue_address != other.venue_address) return false
    if (venue_type != other.venue_type) return false
    if (organization_external_id != other.organization_external_id) return false
    if (payment_plan_features != other.payment_plan_features) return false
    return is_advanced_add_on_enabled == other.is_advanced_add_on_enabled
  }

  /**
   * The hash is cached in the base class's hashCode field, and 0 means it has not been computed
   * yet. A hash that truly works out to 0 is recomputed on every call but stays correct. Each step
   * multiplies by 37 and adds the next hash: with an unknownFields hash of h and an id hash of k,
   * the result is h*37+k. An unset instant adds 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + event_external_id.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + (starts_at?.hashCode() ?: 0)
      result = result * 37 + (ends_at?.hashCode() ?: 0)
      result = result * 37 + slug.hashCode()
      result = result * 37 + registration_qr_version.hashCode()
      result = result * 37 + venue_address.hashCode()
      result = result * 37 + venue_type.hashCode()
      result = result * 37 + organization_external_id.hashCode()
      result = result * 37 + payment_plan_features.hashCode()
      result = result * 37 + is_advanced_add_on_enabled.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * String values pass through sanitize before they are printed. starts_at and ends_at appear only
   * when set, and the feature list only when it is non-empty. unknownFields are never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """event_external_id=${sanitize(event_external_id)}"""
    result += """status=$status"""
    result += """name=${sanitize(name)}"""
    if (starts_at != null) result += """starts_at=$starts_at"""
    if (ends_at != null) result += """ends_at=$ends_at"""
    result += """slug=${sanitize(slug)}"""
    result += """registration_qr_version=${sanitize(registration_qr_version)}"""
    result += """venue_address=${sanitize(venue_address)}"""
    result += """venue_type=${sanitize(venue_type)}"""
    result += """organization_external_id=${sanitize(organization_external_id)}"""
    if (payment_plan_features.isNotEmpty()) result +=
        """payment_plan_features=${payment_plan_features.joinToString(prefix = "[", postfix = "]", transform = ::sanitize)}"""
    result += """is_advanced_add_on_enabled=$is_advanced_add_on_enabled"""
    return result.joinToString(prefix = "Event{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so callers name only what changes. A list passed
   * here is copied again by the constructor.
   */
  fun copy(
    event_external_id: String = this.event_external_id,
    status: Status = this.status,
    name: String = this.name,
    starts_at: Instant? = this.starts_at,
    ends_at: Instant? = this.ends_at,
    slug: String = this.slug,
    registration_qr_version: String = this.registration_qr_version,
    venue_address: String = this.venue_address,
    venue_type: String = this.venue_type,
    organization_external_id: String = this.organization_external_id,
    payment_plan_features: List<String> = this.payment_plan_features,
    is_advanced_add_on_enabled: Boolean = this.is_advanced_add_on_enabled,
    unknownFields: ByteString = this.unknownFields,
  ): Event = Event(event_external_id, status, name, starts_at, ends_at, slug,
      registration_qr_version, venue_address, venue_type, organization_external_id,
      payment_plan_features, is_advanced_add_on_enabled, unknownFields)

  companion object {
    // The fixed serial version keeps Java-serialized forms compatible across builds of this class.
    private const val serialVersionUID: Long = 0L

    // The adapter uses LENGTH_DELIMITED encoding when an Event is nested in another message. The
    // type URL identifies Event when it is packed in an Any.
    @JvmField
    val ADAPTER: ProtoAdapter<Event> = object : ProtoAdapter<Event>(
      FieldEncoding.LENGTH_DELIMITED, 
      Event::class, 
      "type.googleapis.com/onsite.v1.Event", 
      Syntax.PROTO_3, 
      null, 
      "v1/event.proto"
    ) {
      // encodedSize must apply exactly the same skip conditions as encode, or the length prefix
      // computed from it will not match the bytes written. The repeated field is added without a
      // check because an empty list contributes 0 bytes.
      override fun encodedSize(value: Event): Int {
        var size = value.unknownFields.size
        if (value.event_external_id != "") size += STRING.encodedSizeWithTag(1, value.event_external_id)
        if (value.status != Status.ACTIVE) size += Status.ADAPTER.encodedSizeWithTag(2, value.status)
        if (value.name != "") size += STRING.encodedSizeWithTag(3, value.name)
        if (value.starts_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(4, value.starts_at)
        if (value.ends_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(5, value.ends_at)
        if (value.slug != "") size += STRING.encodedSizeWithTag(6, value.slug)
        if (value.registration_qr_version != "") size += STRING.encodedSizeWithTag(7, value.registration_qr_version)
        if (value.venue_address != "") size += STRING.encodedSizeWithTag(8, value.venue_address)
        if (value.venue_type != "") size += STRING.encodedSizeWithTag(9, value.venue_type)
        if (value.organization_external_id != "") size += STRING.encodedSizeWithTag(10, value.organization_external_id)
        size += STRING.asRepeated().encodedSizeWithTag(11, value.payment_plan_features)
        if (value.is_advanced_add_on_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(12, value.is_advanced_add_on_enabled)
        return size
      }

      // The forward writer emits known fields in ascending tag order and then appends the
      // preserved unknown bytes unchanged.
      override fun encode(writer: ProtoWriter, value: Event) {
        if (value.event_external_id != "") STRING.encodeWithTag(writer, 1, value.event_external_id)
        if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2, value.status)
        if (value.name != "") STRING.encodeWithTag(writer, 3, value.name)
        if (value.starts_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.starts_at)
        if (value.ends_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.ends_at)
        if (value.slug != "") STRING.encodeWithTag(writer, 6, value.slug)
        if (value.registration_qr_version != "") STRING.encodeWithTag(writer, 7, value.registration_qr_version)
        if (value.venue_address != "") STRING.encodeWithTag(writer, 8, value.venue_address)
        if (value.venue_type != "") STRING.encodeWithTag(writer, 9, value.venue_type)
        if (value.organization_external_id != "") STRING.encodeWithTag(writer, 10, value.organization_external_id)
        STRING.asRepeated().encodeWithTag(writer, 11, value.payment_plan_features)
        if (value.is_advanced_add_on_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_advanced_add_on_enabled)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order,
      // with unknown bytes first and tag 1 last. The bytes come out in the same layout as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, value: Event) {
        writer.writeBytes(value.unknownFields)
        if (value.is_advanced_add_on_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_advanced_add_on_enabled)
        STRING.asRepeated().encodeWithTag(writer, 11, value.payment_plan_features)
        if (value.organization_external_id != "") STRING.encodeWithTag(writer, 10, value.organization_external_id)
        if (value.venue_type != "") STRING.encodeWithTag(writer, 9, value.venue_type)
        if (value.venue_address != "") STRING.encodeWithTag(writer, 8, value.venue_address)
        if (value.registration_qr_version != "") STRING.encodeWithTag(writer, 7, value.registration_qr_version)
        if (value.slug != "") STRING.encodeWithTag(writer, 6, value.slug)
        if (value.ends_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.ends_at)
        if (value.starts_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.starts_at)
        if (value.name != "") STRING.encodeWithTag(writer, 3, value.name)
        if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2, value.status)
        if (value.event_external_id != "") STRING.encodeWithTag(writer, 1, value.event_external_id)
      }

      // Each local starts at the value encode treats as absent, so a missing tag yields the
      // constructor default. When a scalar tag appears more than once, the last occurrence wins.
      override fun decode(reader: ProtoReader): Event {
        var event_external_id = ""
        var status = Status.ACTIVE
        var name = ""
        var starts_at: Instant? = null
        var ends_at: Instant? = null
        var slug = ""
        var registration_qr_version = ""
        var venue_address = ""
        var venue_type = ""
        var organization_external_id = ""
        var is_advanced_add_on_enabled = false
        val payment_plan_features = mutableListOf<String>()
        // forEachTag calls the block once per field until the message ends. It then returns the
        // bytes collected by addUnknownField and readUnknownField, which become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> event_external_id = STRING.decode(reader)
            // An enum number that has no Status constant is not dropped. It is stored as a varint
            // unknown field under tag 2, status keeps its earlier value (ACTIVE if none), and
            // re-encoding writes the raw number back from unknownFields.
            2 -> try {
              status = Status.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> name = STRING.decode(reader)
            4 -> starts_at = ProtoAdapter.INSTANT.decode(reader)
            5 -> ends_at = ProtoAdapter.INSTANT.decode(reader)
            6 -> slug = STRING.decode(reader)
            7 -> registration_qr_version = STRING.decode(reader)
            8 -> venue_address = STRING.decode(reader)
            9 -> venue_type = STRING.decode(reader)
            10 -> organization_external_id = STRING.decode(reader)
            // Every occurrence of tag 11 appends one string, so the list keeps the order in which
            // the strings arrived.
            11 -> payment_plan_features.add(STRING.decode(reader))
            12 -> is_advanced_add_on_enabled = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Passing the mutable list is harmless here because the constructor stores a read-only
        // copy of it.
        return Event(
          event_external_id = event_external_id,
          status = status,
          name = name,
          starts_at = starts_at,
          ends_at = ends_at,
          slug = slug,
          registration_qr_version = registration_qr_version,
          venue_address = venue_address,
          venue_type = venue_type,
          organization_external_id = organization_external_id,
          payment_plan_features = payment_plan_features,
          is_advanced_add_on_enabled = is_advanced_add_on_enabled,
          unknownFields = unknownFields
        )
      }

      // Both instants are replaced by the result of INSTANT.redact, and unknown fields are cleared
      // because they cannot be inspected. The strings, status, flag and feature list are kept as
      // they are.
      override fun redact(value: Event): Event = value.copy(
        starts_at = value.starts_at?.let(ProtoAdapter.INSTANT::redact),
        ends_at = value.ends_at?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parceling writes the message through ADAPTER, so a parceled Event has the same bytes as its
    // protobuf encoding.
    @JvmField
    val CREATOR: Parcelable.Creator<Event> = AndroidMessage.newCreator(ADAPTER)
  }
}
