/*
 * Holds one badge record as an immutable proto3 message and converts it to and from the protobuf
 * wire format with the Wire library on Android. The companion ADAPTER sizes, encodes (forwards or
 * in reverse), decodes and redacts instances, and CREATOR makes the class Parcelable through that
 * same adapter. Each field equal to its default is left out when encoding, and decoding starts
 * from the same defaults, so an omitted field reads back equal to what was written. Tags the
 * adapter does not know are kept in unknownFields and written back after the known fields, and
 * hashCode caches its result once computed.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Each OMIT_IDENTITY field is written only when it differs from its default: an empty string, 0.0,
 * 0L or Status.ACTIVE. badge_type has no such default value; it is written only when not null, and
 * null means it was absent on the wire. The registration_type_filters parameter carries no
 * property and is copied into the body property below.
 */
public class Badge(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "badgeExternalId",
    )
    public val badge_external_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "onsite.v1.Status#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val status: Status = Status.ACTIVE,
    @field:WireField(
        tag = 3,
        adapter = "onsite.v1.BadgeType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "badgeType",
    )
    public val badge_type: BadgeType? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val name: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val html: String = "",
    registration_type_filters: List<RegistrationType> = emptyList(),
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "customWidth",
    )
    public val custom_width: Double = 0.0,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "customHeight",
    )
    public val custom_height: Double = 0.0,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val rotation: Long = 0L,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        declaredName = "data",
    )
    public val data_: String = "",
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rearSideType",
    )
    public val rear_side_type: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Badge, Nothing>(ADAPTER, unknownFields) {
    // Tag 6 is REPEATED, so the list may hold any number of entries, including zero, and entries
    // are emitted in list order.
    @field:WireField(
        tag = 6,
        adapter = "onsite.v1.RegistrationType#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "registrationTypeFilters",
    )
    // immutableCopyOf copies the caller's list into an unmodifiable one. Later changes to the
    // argument, such as the mutable list that decode fills, therefore cannot alter this message.
    public val registration_type_filters: List<RegistrationType> =
        immutableCopyOf("registration_type_filters", registration_type_filters)

    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.ERROR,
    )
    // Always throws AssertionError, and the ERROR-level deprecation stops Kotlin callers from
    // compiling against it. Use copy to derive a changed instance instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Each argument defaults to the current value, so only the named fields change. The result is
    // built through the constructor, which copies the list again.
    public fun copy(
        badge_external_id: String = this.badge_external_id,
        status: Status = this.status,
        badge_type: BadgeType? = this.badge_type,
        name: String = this.name,
        html: String = this.html,
        registration_type_filters: List<RegistrationType> = this.registration_type_filters,
        custom_width: Double = this.custom_width,
        custom_height: Double = this.custom_height,
        rotation: Long = this.rotation,
        data_: String = this.data_,
        rear_side_type: String = this.rear_side_type,
        unknownFields: ByteString = this.unknownFields,
    ): Badge = Badge(
        badge_external_id = badge_external_id,
        status = status,
        badge_type = badge_type,
        name = name,
        html = html,
        registration_type_filters = registration_type_filters,
        custom_width = custom_width,
        custom_height = custom_height,
        rotation = rotation,
        data_ = data_,
        rear_side_type = rear_side_type,
        unknownFields = unknownFields
    )

    // unknownFields counts toward equality, so two badges with the same known fields but different
    // retained unknown tags are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Badge) return false
        if (unknownFields != other.unknownFields) return false
        if (badge_external_id != other.badge_external_id) return false
        if (status != other.status) return false
        if (badge_type != other.badge_type) return false
        if (name != other.name) return false
        if (html != other.html) return false
        if (registration_type_filters != other.registration_type_filters) return false
        if (custom_width != other.custom_width) return false
        if (custom_height != other.custom_height) return false
        if (rotation != other.rotation) return false
        if (data_ != other.data_) return false
        if (rear_side_type != other.rear_side_type) return false
        return true
    }

    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // hash that really comes out as 0 is recomputed on every call. Each field is folded in as
    // result * 37 + fieldHash, in declaration order, with a null badge_type counting as 0.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + badge_external_id.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + (badge_type?.hashCode() ?: 0)
            result = result * 37 + name.hashCode()
            result = result * 37 + html.hashCode()
            result = result * 37 + registration_type_filters.hashCode()
            result = result * 37 + custom_width.hashCode()
            result = result * 37 + custom_height.hashCode()
            result = result * 37 + rotation.hashCode()
            result = result * 37 + data_.hashCode()
            result = result * 37 + rear_side_type.hashCode()
            hashCode = result
        }
        return result
    }

    // String fields pass through sanitize before printing. badge_type is left out when null and
    // the filter list when empty, while every other field is always printed, giving text such as
    // Badge{badge_external_id=..., status=..., ...}.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """badge_external_id=${sanitize(badge_external_id)}"""
        result += """status=$status"""
        if (badge_type != null) result += """badge_type=$badge_type"""
        result += """name=${sanitize(name)}"""
        result += """html=${sanitize(html)}"""
        if (registration_type_filters.isNotEmpty()) result +=
                """registration_type_filters=$registration_type_filters"""
        result += """custom_width=$custom_width"""
        result += """custom_height=$custom_height"""
        result += """rotation=$rotation"""
        result += """data_=${sanitize(data_)}"""
        result += """rear_side_type=${sanitize(rear_side_type)}"""
        return result.joinToString(prefix = "Badge{", separator = ", ", postfix = "}")
    }

    public companion object {
        /**
         * Fixed at 0L because the class is serialized through the adapter and its Parcelable
         * creator.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * Declared as a LENGTH_DELIMITED proto3 message with its type URL and source path
         * "v1/badge.proto". Both encode overloads, encodedSize and decode below must use the same
         * tags and the same default checks.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<Badge> = object : ProtoAdapter<Badge>(
            FieldEncoding.LENGTH_DELIMITED, 
            Badge::class, 
            "type.googleapis.com/onsite.v1.Badge", 
            Syntax.PROTO_3, 
            null, 
            "v1/badge.proto"
        ) {
            // Starts from the byte size of the retained unknown fields and adds each field under
            // exactly the conditions encode uses; a mismatch would make the length prefix written
            // for an enclosing message wrong. For example, name "AB" adds 4 bytes (one tag byte 34
            // = 4 << 3 | 2, one length byte, two data bytes), and a nonzero custom_width adds 9
            // bytes (tag plus fixed 8).
            override fun encodedSize(value: Badge): Int {
                var size = value.unknownFields.size
                if (value.badge_external_id != "") size += 
                        ProtoAdapter.STRING.encodedSizeWithTag(1, value.badge_external_id)
                if (value.status != Status.ACTIVE) size += Status.ADAPTER.encodedSizeWithTag(2,
                        value.status)
                if (value.badge_type != null) size += 
                        BadgeType.ADAPTER.encodedSizeWithTag(3, value.badge_type)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.name)
                if (value.html != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.html)
                // Added with no check because the repeated adapter sizes an empty list itself.
                size += 
                        RegistrationType.ADAPTER.asRepeated().encodedSizeWithTag(6, value.registration_type_filters)
                if (value.custom_width != 0.0) size += 
                        ProtoAdapter.DOUBLE.encodedSizeWithTag(7, value.custom_width)
                if (value.custom_height != 0.0) size += 
                        ProtoAdapter.DOUBLE.encodedSizeWithTag(8, value.custom_height)
                if (value.rotation != 0L) size += 
                        ProtoAdapter.UINT64.encodedSizeWithTag(9, value.rotation)
                if (value.data_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.data_)
                if (value.rear_side_type != "") size += 
                        ProtoAdapter.STRING.encodedSizeWithTag(11, value.rear_side_type)
                return size
            }

            // Writes known fields in ascending tag order, skipping defaults, and appends
            // unknownFields last.
            override fun encode(writer: ProtoWriter, value: Badge) {
                if (value.badge_external_id != "") 
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.badge_external_id)
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2,
                        value.status)
                if (value.badge_type != null) 
                        BadgeType.ADAPTER.encodeWithTag(writer, 3, value.badge_type)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name)
                if (value.html != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.html)
                // The repeated adapter writes one tag 6 entry per list element.
                RegistrationType.ADAPTER.asRepeated().encodeWithTag(writer, 6,
                        value.registration_type_filters)
                if (value.custom_width != 0.0) 
                        ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.custom_width)
                if (value.custom_height != 0.0) 
                        ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.custom_height)
                if (value.rotation != 0L) 
                        ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.rotation)
                if (value.data_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.data_)
                if (value.rear_side_type != "") 
                        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.rear_side_type)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in the
            // opposite order: unknownFields first and tag 1 last. The finished bytes then match
            // the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Badge) {
                writer.writeBytes(value.unknownFields)
                if (value.rear_side_type != "") 
                        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.rear_side_type)
                if (value.data_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.data_)
                if (value.rotation != 0L) 
                        ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.rotation)
                if (value.custom_height != 0.0) 
                        ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.custom_height)
                if (value.custom_width != 0.0) 
                        ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.custom_width)
                RegistrationType.ADAPTER.asRepeated().encodeWithTag(writer, 6,
                        value.registration_type_filters)
                if (value.html != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.html)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name)
                if (value.badge_type != null) 
                        BadgeType.ADAPTER.encodeWithTag(writer, 3, value.badge_type)
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2,
                        value.status)
                if (value.badge_external_id != "") 
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.badge_external_id)
            }

            // Every local starts at the same default that encode omits, so a field missing from
            // the input yields the default. For a scalar tag seen more than once, the later value
            // overwrites the earlier one.
            override fun decode(reader: ProtoReader): Badge {
                var badge_external_id: String = ""
                var status: Status = Status.ACTIVE
                var badge_type: BadgeType? = null
                var name: String = ""
                var html: String = ""
                val registration_type_filters = mutableListOf<RegistrationType>()
                var custom_width: Double = 0.0
                var custom_height: Double = 0.0
                var rotation: Long = 0L
                var data_: String = ""
                var rear_side_type: String = ""
                // forEachTag calls the block once per tag in the input and returns the bytes of
                // every field that was handed to readUnknownField or addUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> badge_external_id = ProtoAdapter.STRING.decode(reader)
                        // A status number with no matching Status constant throws
                        // EnumConstantNotFoundException. It is caught so that decoding continues,
                        // and status keeps its prior value.
                        2 -> try {
                            status = Status.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // The raw number is stored as a VARINT unknown field under tag 2, so
                            // encoding the decoded badge writes it back instead of losing it.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> badge_type = BadgeType.ADAPTER.decode(reader)
                        4 -> name = ProtoAdapter.STRING.decode(reader)
                        5 -> html = ProtoAdapter.STRING.decode(reader)
                        // Each tag 6 occurrence appends one element, keeping wire order.
                        6 -> registration_type_filters.add(RegistrationType.ADAPTER.decode(reader))
                        7 -> custom_width = ProtoAdapter.DOUBLE.decode(reader)
                        8 -> custom_height = ProtoAdapter.DOUBLE.decode(reader)
                        // UINT64 reads an unsigned 64-bit number into a signed Long, so values
                        // above Long.MAX_VALUE appear negative here.
                        9 -> rotation = ProtoAdapter.UINT64.decode(reader)
                        10 -> data_ = ProtoAdapter.STRING.decode(reader)
                        11 -> rear_side_type = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Goes through the constructor, which turns the mutable filter list into an
                // unmodifiable copy.
                return Badge(
                    badge_external_id = badge_external_id,
                    status = status,
                    badge_type = badge_type,
                    name = name,
                    html = html,
                    registration_type_filters = registration_type_filters,
                    custom_width = custom_width,
                    custom_height = custom_height,
                    rotation = rotation,
                    data_ = data_,
                    rear_side_type = rear_side_type,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy in which badge_type and each filter element are passed through their
            // own adapters' redact and the retained unknown fields are dropped. The string, number
            // and status fields are carried over unchanged.
            override fun redact(value: Badge): Badge = value.copy(
                badge_type = value.badge_type?.let(BadgeType.ADAPTER::redact),
                registration_type_filters =
                        value.registration_type_filters.redactElements(RegistrationType.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels are written and read through ADAPTER, so a badge keeps the same fields, unknown
         * ones included, when it crosses a Parcel.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<Badge> = AndroidMessage.newCreator(ADAPTER)
    }
}
