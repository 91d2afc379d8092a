/*
 * An immutable proto3 message with eleven scalar fields: strings, a Status enum, two doubles, two
 * booleans and two unsigned 64-bit integers. It is turned to and from bytes by the companion
 * ADAPTER. Decoding fills locals that start at their defaults and then builds an instance.
 * Encoding writes only fields that differ from their defaults, followed by any unrecognised bytes
 * the message kept, and encodedSize must make the same choices so that size and output agree.
 * Instances are changed only by copy, because newBuilder always throws; hashCode caches its
 * result, and CREATOR reuses ADAPTER so the same bytes travel through Android Parcels.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Every field is OMIT_IDENTITY, so a value equal to its default ("", Status.ACTIVE, 0.0, false or
 * 0L) is never written and decodes back as that default. A field set to its default therefore
 * cannot be told apart from one never set. unknownFields holds raw bytes for tags this class does
 * not read, and they are written back out when the message is encoded.
 */
class BadgeType(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "badgeTypeExternalId",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val badge_type_external_id: String = "",
    @WireField(
        tag = 2,
        adapter = "onsite.v1.Status#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val status: Status = Status.ACTIVE,
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val name: String = "",
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "printerName",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val printer_name: String = "",
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val width: Double = 0.0,
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val height: Double = 0.0,
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isWidthCustomizable",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val is_width_customizable: Boolean = false,
    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isHeightCustomizable",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val is_height_customizable: Boolean = false,
    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val dpi: Long = 0L,
    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "paperTypeName",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val paper_type_name: String = "",
    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        jsonName = "paperTypeLayout",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val paper_type_layout: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BadgeType, Nothing>(ADAPTER, unknownFields) {
    // Always throws AssertionError, so callers change a value by calling copy or the constructor.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Each parameter defaults to the current value, so copy(dpi = 300L) returns a message that
    // differs only in dpi. It also keeps the same unknownFields unless a new ByteString is passed.
    fun copy(
        badge_type_external_id: String = this.badge_type_external_id,
        status: Status = this.status,
        name: String = this.name,
        printer_name: String = this.printer_name,
        width: Double = this.width,
        height: Double = this.height,
        is_width_customizable: Boolean = this.is_width_customizable,
        is_height_customizable: Boolean = this.is_height_customizable,
        dpi: Long = this.dpi,
        paper_type_name: String = this.paper_type_name,
        paper_type_layout: Long = this.paper_type_layout,
        unknownFields: ByteString = this.unknownFields,
    ): BadgeType = BadgeType(
        badge_type_external_id = badge_type_external_id,
        status = status,
        name = name,
        printer_name = printer_name,
        width = width,
        height = height,
        is_width_customizable = is_width_customizable,
        is_height_customizable = is_height_customizable,
        dpi = dpi,
        paper_type_name = paper_type_name,
        paper_type_layout = paper_type_layout,
        unknownFields = unknownFields,
    )

    // Compares unknownFields before the named fields, so two messages with equal fields but
    // different unrecognised bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BadgeType) return false
        if (unknownFields != other.unknownFields) return false
        if (badge_type_external_id != other.badge_type_external_id) return false
        if (status != other.status) return false
        if (name != other.name) return false
        if (printer_name != other.printer_name) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (is_width_customizable != other.is_width_customizable) return false
        if (is_height_customizable != other.is_height_customizable) return false
        if (dpi != other.dpi) return false
        if (paper_type_name != other.paper_type_name) return false
        if (paper_type_layout != other.paper_type_layout) return false
        return true
    }

    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 is recomputed on each call. Each field is folded in with a
    // factor of 37 in declaration order, so reordering these lines changes every hash.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + badge_type_external_id.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + printer_name.hashCode()
            result = result * 37 + width.hashCode()
            result = result * 37 + height.hashCode()
            result = result * 37 + is_width_customizable.hashCode()
            result = result * 37 + is_height_customizable.hashCode()
            result = result * 37 + dpi.hashCode()
            result = result * 37 + paper_type_name.hashCode()
            result = result * 37 + paper_type_layout.hashCode()
            hashCode = result
        }
        return result
    }

    // String fields go through sanitize before joining. Every field is listed, even at its default
    // value, while unknownFields is left out of the text.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """badge_type_external_id=${sanitize(badge_type_external_id)}"""
        result += """status=$status"""
        result += """name=${sanitize(name)}"""
        result += """printer_name=${sanitize(printer_name)}"""
        result += """width=$width"""
        result += """height=$height"""
        result += """is_width_customizable=$is_width_customizable"""
        result += """is_height_customizable=$is_height_customizable"""
        result += """dpi=$dpi"""
        result += """paper_type_name=${sanitize(paper_type_name)}"""
        result += """paper_type_layout=$paper_type_layout"""
        return result.joinToString(prefix = "BadgeType{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * A fixed serial version for Java serialization of the message.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * The single codec passed to the superclass constructor. LENGTH_DELIMITED is how a
         * BadgeType is framed when nested in another message; the type URL, PROTO_3 syntax and
         * proto path describe the schema for reflection and Any packing.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<BadgeType> = object : ProtoAdapter<BadgeType>(
            FieldEncoding.LENGTH_DELIMITED,
            BadgeType::class,
            "type.googleapis.com/onsite.v1.BadgeType",
            Syntax.PROTO_3,
            null,
            "v1/badge_type.proto"
        ) {
            // Starts from the size of the kept unknown bytes and adds each field under the same
            // default checks as encode. For example, a message with only name = "A" adds 3 bytes:
            // one key byte for tag 3, one length byte and one data byte.
            override fun encodedSize(value: BadgeType): Int {
                var size = value.unknownFields.size
                if (value.badge_type_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.badge_type_external_id)
                if (value.status != Status.ACTIVE) size += Status.ADAPTER.encodedSizeWithTag(2, value.status)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
                if (value.printer_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.printer_name)
                if (value.width != 0.0) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.width)
                if (value.height != 0.0) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.height)
                if (value.is_width_customizable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_width_customizable)
                if (value.is_height_customizable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_height_customizable)
                // dpi is a Long sent as UINT64, so a negative value is treated as a large unsigned
                // number and takes 10 varint bytes. A value like 300 takes 3 bytes with its key.
                if (value.dpi != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(9, value.dpi)
                if (value.paper_type_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.paper_type_name)
                if (value.paper_type_layout != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(11, value.paper_type_layout)
                return size
            }

            // Writes front to back in ascending tag order and appends the unrecognised bytes last,
            // after the known fields.
            override fun encode(writer: ProtoWriter, value: BadgeType) {
                if (value.badge_type_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.badge_type_external_id)
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2, value.status)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.printer_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.printer_name)
                if (value.width != 0.0) ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.width)
                if (value.height != 0.0) ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.height)
                if (value.is_width_customizable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_width_customizable)
                if (value.is_height_customizable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_height_customizable)
                if (value.dpi != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.dpi)
                if (value.paper_type_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.paper_type_name)
                if (value.paper_type_layout != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.paper_type_layout)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from the end backwards, so the steps run in
            // reverse tag order. The unknown bytes are written first here so that they still land
            // at the end, giving the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: BadgeType) {
                writer.writeBytes(value.unknownFields)
                if (value.paper_type_layout != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.paper_type_layout)
                if (value.paper_type_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.paper_type_name)
                if (value.dpi != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.dpi)
                if (value.is_height_customizable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_height_customizable)
                if (value.is_width_customizable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_width_customizable)
                if (value.height != 0.0) ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.height)
                if (value.width != 0.0) ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.width)
                if (value.printer_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.printer_name)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2, value.status)
                if (value.badge_type_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.badge_type_external_id)
            }

            // Each local starts at its default, so a tag missing from the input leaves that
            // default in place. If a tag appears more than once, the last value read replaces
            // earlier ones.
            override fun decode(reader: ProtoReader): BadgeType {
                var badge_type_external_id: String = ""
                var status: Status = Status.ACTIVE
                var name: String = ""
                var printer_name: String = ""
                var width: Double = 0.0
                var height: Double = 0.0
                var is_width_customizable: Boolean = false
                var is_height_customizable: Boolean = false
                var dpi: Long = 0L
                var paper_type_name: String = ""
                var paper_type_layout: Long = 0L
                // forEachTag calls this block once per field tag and returns the bytes gathered
                // for tags handed to readUnknownField or addUnknownField; those bytes become
                // unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> badge_type_external_id = ProtoAdapter.STRING.decode(reader)
                        // An enum number that Status does not know raises
                        // EnumConstantNotFoundException. The raw number is then kept as a VARINT
                        // unknown field under tag 2 and status keeps its previous value, so
                        // re-encoding writes the number out again from unknownFields.
                        2 -> try {
                            status = Status.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> name = ProtoAdapter.STRING.decode(reader)
                        4 -> printer_name = ProtoAdapter.STRING.decode(reader)
                        5 -> width = ProtoAdapter.DOUBLE.decode(reader)
                        6 -> height = ProtoAdapter.DOUBLE.decode(reader)
                        7 -> is_width_customizable = ProtoAdapter.BOOL.decode(reader)
                        8 -> is_height_customizable = ProtoAdapter.BOOL.decode(reader)
                        9 -> dpi = ProtoAdapter.UINT64.decode(reader)
                        10 -> paper_type_name = ProtoAdapter.STRING.decode(reader)
                        11 -> paper_type_layout = ProtoAdapter.UINT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Builds the message from the decoded locals together with the gathered unknown
                // bytes.
                return BadgeType(
                    badge_type_external_id = badge_type_external_id,
                    status = status,
                    name = name,
                    printer_name = printer_name,
                    width = width,
                    height = height,
                    is_width_customizable = is_width_customizable,
                    is_height_customizable = is_height_customizable,
                    dpi = dpi,
                    paper_type_name = paper_type_name,
                    paper_type_layout = paper_type_layout,
                    unknownFields = unknownFields
                )
            }

            // Only the unrecognised bytes are dropped; none of the eleven fields is cleared, so a
            // redacted copy still carries every known value.
            override fun redact(value: BadgeType): BadgeType = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Android creates Parcelable instances through this creator. It writes and reads the
         * message as ADAPTER bytes, so whatever a parcel carries matches the wire form.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeType> = AndroidMessage.newCreator(ADAPTER)
    }
}
