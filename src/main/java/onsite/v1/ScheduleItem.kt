/*
 * ScheduleItem is an immutable proto3 schedule entry that Wire serializes through ADAPTER and
 * Android parcels through CREATOR. Decoding starts each field at its proto3 default, overwrites it
 * from the tags it reads, and then builds the item through the constructor. Encoding skips any
 * field still at that default: empty string, ACTIVE, null or zero. encodedSize must apply exactly
 * the same skip rules as both encode methods. Unknown tags are kept in unknownFields and written
 * back on encode, while redact discards them. hashCode caches its result in the inherited hashCode
 * field, which relies on every property being a val.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import java.time.Instant
import okio.ByteString

/**
 * Fields marked OMIT_IDENTITY are left off the wire when they hold their default value. As a
 * result, a decoded item cannot tell an explicitly sent empty name or zero capacity apart from a
 * missing one.
 */
class ScheduleItem(
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "scheduleItemExternalId", tag = 1, label = WireField.Label.OMIT_IDENTITY)
    val schedule_item_external_id: String = "",
    @WireField(adapter = "onsite.v1.Status#ADAPTER", tag = 2, label = WireField.Label.OMIT_IDENTITY)
    val status: Status = Status.ACTIVE,
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3, label = WireField.Label.OMIT_IDENTITY)
    val name: String = "",
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4, label = WireField.Label.OMIT_IDENTITY)
    val description: String = "",
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INSTANT", jsonName = "startsAt", tag = 5, label = WireField.Label.OMIT_IDENTITY)
    val starts_at: Instant? = null,
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INSTANT", jsonName = "endsAt", tag = 6, label = WireField.Label.OMIT_IDENTITY)
    val ends_at: Instant? = null,
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7, label = WireField.Label.OMIT_IDENTITY)
    val capacity: Int = 0,
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "roomName", tag = 8, label = WireField.Label.OMIT_IDENTITY)
    val room_name: String = "",
    restricted_registration_type_external_ids: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ScheduleItem, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "restrictedRegistrationTypeExternalIds", tag = 9, label = WireField.Label.REPEATED)
    val restricted_registration_type_external_ids: List<String> =
        immutableCopyOf("restricted_registration_type_external_ids", restricted_registration_type_external_ids)

    /**
     * This always throws AssertionError, so callers must use copy to get a changed item.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields take part in equality, so two items with the same declared fields but
     * different unknown bytes are unequal. The Instant and List fields are compared by value.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ScheduleItem) return false
        if (unknownFields != other.unknownFields) return false
        if (schedule_item_external_id != other.schedule_item_external_id) return false
        if (status != other.status) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (starts_at != other.starts_at) return false
        if (ends_at != other.ends_at) return false
        if (capacity != other.capacity) return false
        if (room_name != other.room_name) return false
        if (restricted_registration_type_external_ids != other.restricted_registration_type_external_ids) return false
        return true
    }

    /**
     * A cached 0 is read as "not yet computed", so an item whose hash really is 0 is recomputed on
     * every call. Null instants add 0, for example: with starts_at null the step is result * 37 +
     * 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + schedule_item_external_id.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + description.hashCode()
            result = result * 37 + (starts_at?.hashCode() ?: 0)
            result = result * 37 + (ends_at?.hashCode() ?: 0)
            result = result * 37 + capacity.hashCode()
            result = result * 37 + room_name.hashCode()
            result = result * 37 + restricted_registration_type_external_ids.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Null instants and an empty restricted list are omitted, but string fields and capacity are
     * always printed, even at their defaults. For example, a default item still shows capacity=0
     * but has no starts_at entry.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """schedule_item_external_id=${sanitize(schedule_item_external_id)}"""
        result += """status=$status"""
        result += """name=${sanitize(name)}"""
        result += """description=${sanitize(description)}"""
        if (starts_at != null) result += """starts_at=$starts_at"""
        if (ends_at != null) result += """ends_at=$ends_at"""
        result += """capacity=$capacity"""
        result += """room_name=${sanitize(room_name)}"""
        if (restricted_registration_type_external_ids.isNotEmpty()) result += """restricted_registration_type_external_ids=${sanitize(restricted_registration_type_external_ids)}"""
        return result.joinToString(prefix = "ScheduleItem{", separator = ", ", postfix = "}")
    }

    /**
     * Each parameter defaults to the current value and the result goes back through the
     * constructor, so the list is passed through immutableCopyOf again. Unknown fields carry over
     * unless they are overridden.
     */
    fun copy(
        schedule_item_external_id: String = this.schedule_item_external_id,
        status: Status = this.status,
        name: String = this.name,
        description: String = this.description,
        starts_at: Instant? = this.starts_at,
        ends_at: Instant? = this.ends_at,
        capacity: Int = this.capacity,
        room_name: String = this.room_name,
        restricted_registration_type_external_ids: List<String> = this.restricted_registration_type_external_ids,
        unknownFields: ByteString = this.unknownFields
    ): ScheduleItem = ScheduleItem(
        schedule_item_external_id,
        status,
        name,
        description,
        starts_at,
        ends_at,
        capacity,
        room_name,
        restricted_registration_type_external_ids,
        unknownFields
    )

    companion object {
        private const val serialVersionUID: Long = 0L

        // The adapter uses LENGTH_DELIMITED encoding because the message is length-prefixed when
        // nested. The type URL identifies it when packed in an Any, and the last argument names
        // its .proto source.
        @JvmField
        val ADAPTER: ProtoAdapter<ScheduleItem> = object : ProtoAdapter<ScheduleItem>(
            FieldEncoding.LENGTH_DELIMITED,
            ScheduleItem::class,
            "type.googleapis.com/onsite.v1.ScheduleItem",
            Syntax.PROTO_3,
            null,
            "v1/schedule_item.proto"
        ) {
            // This must follow the same conditions as encode; otherwise a length prefix written
            // from this size would not match the bytes actually emitted. For example, an item with
            // only capacity = 5 gives 1 key byte ((7 << 3) | 0 = 56) plus 1 varint byte, so 2
            // bytes plus unknownFields.size.
            override fun encodedSize(value: ScheduleItem): Int {
                var size = value.unknownFields.size
                if (value.schedule_item_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.schedule_item_external_id)
                if (value.status != Status.ACTIVE) size += Status.ADAPTER.encodedSizeWithTag(2, value.status)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
                if (value.description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.description)
                if (value.starts_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(5, value.starts_at)
                if (value.ends_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(6, value.ends_at)
                if (value.capacity != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.capacity)
                if (value.room_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.room_name)
                // The repeated adapter adds a tag and value for each element, so an empty list
                // adds nothing and needs no guard.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(9, value.restricted_registration_type_external_ids)
                return size
            }

            // Fields are written in ascending tag order, and unknown fields are appended after all
            // declared fields.
            override fun encode(writer: ProtoWriter, value: ScheduleItem) {
                if (value.schedule_item_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.schedule_item_external_id)
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2, value.status)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description)
                if (value.starts_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.starts_at)
                if (value.ends_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 6, value.ends_at)
                if (value.capacity != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.capacity)
                if (value.room_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.room_name)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.restricted_registration_type_external_ids)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer takes the fields last to first.
            override fun encode(writer: ReverseProtoWriter, value: ScheduleItem) {
                // Writing the unknown bytes first here puts them last in the final output, which
                // matches the forward encode.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.restricted_registration_type_external_ids)
                if (value.room_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.room_name)
                if (value.capacity != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.capacity)
                if (value.ends_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 6, value.ends_at)
                if (value.starts_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.starts_at)
                if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2, value.status)
                if (value.schedule_item_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.schedule_item_external_id)
            }

            // A tag that is absent leaves its local at the proto3 default. A scalar tag that
            // appears more than once keeps the last value read.
            override fun decode(reader: ProtoReader): ScheduleItem {
                var scheduleItemExternalId: String = ""
                var status: Status = Status.ACTIVE
                var name: String = ""
                var description: String = ""
                var startsAt: Instant? = null
                var endsAt: Instant? = null
                var capacity: Int = 0
                var roomName: String = ""
                val restrictedRegistrationTypeExternalIds = mutableListOf<String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> scheduleItemExternalId = ProtoAdapter.STRING.decode(reader)
                        // An enum number that Status does not know is kept as an unknown varint
                        // under tag 2 instead of failing the decode. status then keeps its prior
                        // value (ACTIVE if nothing else was read), and the raw number is written
                        // back on encode through unknownFields.
                        2 -> try { status = Status.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        3 -> name = ProtoAdapter.STRING.decode(reader)
                        4 -> description = ProtoAdapter.STRING.decode(reader)
                        5 -> startsAt = ProtoAdapter.INSTANT.decode(reader)
                        6 -> endsAt = ProtoAdapter.INSTANT.decode(reader)
                        7 -> capacity = ProtoAdapter.INT32.decode(reader)
                        8 -> roomName = ProtoAdapter.STRING.decode(reader)
                        // Each occurrence of tag 9 appends one element, so the wire order is
                        // preserved and duplicates are kept.
                        9 -> restrictedRegistrationTypeExternalIds.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable list built above goes through the constructor, where immutableCopyOf
                // is applied before it becomes the property.
                return ScheduleItem(
                    schedule_item_external_id = scheduleItemExternalId,
                    status = status,
                    name = name,
                    description = description,
                    starts_at = startsAt,
                    ends_at = endsAt,
                    capacity = capacity,
                    room_name = roomName,
                    restricted_registration_type_external_ids = restrictedRegistrationTypeExternalIds,
                    unknownFields = unknownFields
                )
            }

            // Only the two Instant fields go through INSTANT.redact, and unknown fields are
            // cleared. The strings, status, capacity and the restricted list are copied unchanged.
            override fun redact(value: ScheduleItem): ScheduleItem = value.copy(
                starts_at = value.starts_at?.let(ProtoAdapter.INSTANT::redact),
                ends_at = value.ends_at?.let(ProtoAdapter.INSTANT::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // CREATOR is built from ADAPTER, so parceling an item carries the same protobuf bytes that
        // ADAPTER encodes and decodes.
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleItem> = AndroidMessage.newCreator(ADAPTER)
    }
}
