/*
 * Holds one event-update message with six proto3 fields and moves it between objects, protobuf
 * bytes and Android parcels through the shared ADAPTER. Callers build an immutable instance or
 * copy one. ADAPTER.encodedSize and both encode methods write only fields that differ from their
 * identity value. decode rebuilds an instance from tags 1 to 6 and keeps any other tag in
 * unknownFields, so it survives a re-encode. CREATOR parcels instances through the same ADAPTER,
 * and redact returns a copy with the instants passed through the instant redactor and the unknown
 * bytes dropped.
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
import com.squareup.wire.internal.sanitize
import java.time.Instant
import okio.ByteString

/**
 * Every field defaults to its identity value (empty string, Status.ACTIVE or null), which is also
 * the value the adapter leaves off the wire, so an all-default instance encodes to just its
 * unknown bytes.
 */
class EventUpdated(
	@field:WireField(
		tag = 1,
		adapter = "com.squareup.wire.ProtoAdapter#STRING",
		label = WireField.Label.OMIT_IDENTITY,
		jsonName = "eventExternalId",
	)
	val event_external_id: String = "",
	@field:WireField(
		tag = 2,
		adapter = "onsite.v1.Status#ADAPTER",
		label = WireField.Label.OMIT_IDENTITY,
	)
	val status: Status = Status.ACTIVE,
	@field:WireField(
		tag = 3,
		adapter = "com.squareup.wire.ProtoAdapter#STRING",
		label = WireField.Label.OMIT_IDENTITY,
	)
	val name: String = "",
	@field:WireField(
		tag = 4,
		adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
		label = WireField.Label.OMIT_IDENTITY,
		jsonName = "startsAt",
	)
	val starts_at: Instant? = null,
	@field:WireField(
		tag = 5,
		adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
		label = WireField.Label.OMIT_IDENTITY,
		jsonName = "endsAt",
	)
	val ends_at: Instant? = null,
	@field:WireField(
		tag = 6,
		adapter = "com.squareup.wire.ProtoAdapter#STRING",
		label = WireField.Label.OMIT_IDENTITY,
	)
	val slug: String = "",
	unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<EventUpdated, Nothing>(ADAPTER, unknownFields) {
	/**
	 * No builder is offered here, since calling this always throws; build through the constructor
	 * or copy instead.
	 */
	override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is EventUpdated) return false
		// Unknown bytes take part in equality, so two events with the same six fields but
		// different unrecognised tags are not equal.
		if (unknownFields != other.unknownFields) return false
		if (event_external_id != other.event_external_id) return false
		if (status != other.status) return false
		if (name != other.name) return false
		if (starts_at != other.starts_at) return false
		if (ends_at != other.ends_at) return false
		if (slug != other.slug) return false
		return true
	}

	override fun hashCode(): Int {
		var result = hashCode
		// The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
		// value whose hash really comes out 0 is recomputed on each call. Each step multiplies by
		// 37 and adds the next field; with an unknown-bytes hash of 1 and an id hash of 2, the
		// second step gives 1 * 37 + 2 = 39.
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + event_external_id.hashCode()
			result = result * 37 + status.hashCode()
			result = result * 37 + name.hashCode()
			result = result * 37 + (starts_at?.hashCode() ?: 0)
			result = result * 37 + (ends_at?.hashCode() ?: 0)
			result = result * 37 + slug.hashCode()
			hashCode = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		result += """event_external_id=${sanitize(event_external_id)}"""
		result += """status=$status"""
		result += """name=${sanitize(name)}"""
		// Null instants are left out of the text, while the three strings and status always
		// appear.
		if (starts_at != null) result += """starts_at=$starts_at"""
		if (ends_at != null) result += """ends_at=$ends_at"""
		result += """slug=${sanitize(slug)}"""
		return result.joinToString(prefix = "EventUpdated{", separator = ", ", postfix = "}")
	}

	/**
	 * Any argument not passed keeps this instance's value, including unknownFields, so a copy
	 * re-encodes the same unrecognised tags.
	 */
	fun copy(
		event_external_id: String = this.event_external_id,
		status: Status = this.status,
		name: String = this.name,
		starts_at: Instant? = this.starts_at,
		ends_at: Instant? = this.ends_at,
		slug: String = this.slug,
		unknownFields: ByteString = this.unknownFields,
	): EventUpdated = EventUpdated(event_external_id, status, name, starts_at, ends_at, slug, unknownFields)

	companion object {
		@JvmField
    val ADAPTER: ProtoAdapter<EventUpdated> = object : ProtoAdapter<EventUpdated>(
      FieldEncoding.LENGTH_DELIMITED, 
      EventUpdated::class, 
      "type.googleapis.com/onsite.v1.EventUpdated", 
      Syntax.PROTO_3, 
      null, 
      "v1/event_updated.proto"
    ) {
      // Each check here mirrors the one in both encode methods, so the reported size matches the
      // bytes encode actually produces.
      override fun encodedSize(value: EventUpdated): Int {
        var size = value.unknownFields.size
        if (value.event_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.event_external_id)
        if (value.status != Status.ACTIVE) size += Status.ADAPTER.encodedSizeWithTag(2, value.status)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
        if (value.starts_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(4, value.starts_at)
        if (value.ends_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(5, value.ends_at)
        if (value.slug != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.slug)
        return size
      }

      // Fields go out in ascending tag order with the unknown bytes last. Identity values are
      // skipped, and decode restores them from its defaults.
      override fun encode(writer: ProtoWriter, value: EventUpdated) {
        if (value.event_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_external_id)
        if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2, value.status)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.starts_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.starts_at)
        if (value.ends_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.ends_at)
        if (value.slug != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.slug)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the fields in descending tag order.
      override fun encode(writer: ReverseProtoWriter, value: EventUpdated) {
        // The writer fills from the end, so writing the unknown bytes first puts them last in the
        // output, as in the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.slug != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.slug)
        if (value.ends_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.ends_at)
        if (value.starts_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.starts_at)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2, value.status)
        if (value.event_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_external_id)
      }

      override fun decode(reader: ProtoReader): EventUpdated {
        var event_external_id: String = ""
        var status: Status = Status.ACTIVE
        var name: String = ""
        var starts_at: Instant? = null
        var ends_at: Instant? = null
        var slug: String = ""
        // forEachTag walks every tag and returns the bytes gathered by readUnknownField and
        // addUnknownField. A tag seen twice overwrites the earlier value, so the last occurrence
        // wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> event_external_id = ProtoAdapter.STRING.decode(reader)
            // An unrecognised enum value is kept as an unknown field.
            2 -> try { status = Status.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
            3 -> name = ProtoAdapter.STRING.decode(reader)
            4 -> starts_at = ProtoAdapter.INSTANT.decode(reader)
            5 -> ends_at = ProtoAdapter.INSTANT.decode(reader)
            6 -> slug = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Tags that never appeared keep their defaults, so a missing tag 2 yields Status.ACTIVE
        // and missing instants stay null.
        return EventUpdated(
          event_external_id = event_external_id,
          status = status,
          name = name,
          starts_at = starts_at,
          ends_at = ends_at,
          slug = slug,
          unknownFields = unknownFields
        )
      }

      // Strings and status are kept as they are. Only the two instants go through the instant
      // redactor, and the unknown bytes are cleared.
      override fun redact(value: EventUpdated): EventUpdated = value.copy(
        starts_at = value.starts_at?.let { ProtoAdapter.INSTANT.redact(it) },
        ends_at = value.ends_at?.let { ProtoAdapter.INSTANT.redact(it) },
        unknownFields = ByteString.EMPTY
      )
    }

		// Parcels are written and read through ADAPTER, so they carry the same protobuf bytes as
		// encode.
		@JvmField
		val CREATOR: Parcelable.Creator<EventUpdated> = AndroidMessage.newCreator(ADAPTER)

		private const val serialVersionUID: Long = 0L
	}
}
