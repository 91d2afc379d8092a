/*
 * Models a proto3 record of a check-out from a schedule item, with three string ids plus an
 * optional checked_out_at Instant, converted to and from protobuf bytes by the companion ADAPTER.
 * It follows the same plan as the event check-out type, with one more string at tag 3 and the
 * Instant at tag 4, so every tag number in the adapter must stay in step with the WireField
 * annotations. Defaults are omitted on encode and restored on decode. Unrecognized tags travel
 * along in unknownFields through equals, hashCode, copy and re-encoding.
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
 * jsonName gives the camelCase key for JSON while the Kotlin properties keep the snake_case proto
 * names; in the binary form, tag numbers rather than names identify fields.
 */
class CheckedOutFromScheduleItem(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "registrationExternalId")
        val registration_external_id: String = "",
        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "checkinAreaExternalId")
        val checkin_area_external_id: String = "",
        @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "scheduleItemExternalId")
        val schedule_item_external_id: String = "",
        @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INSTANT", label = WireField.Label.OMIT_IDENTITY, jsonName = "checkedOutAt")
        val checked_out_at: Instant? = null,
        unknownFields: ByteString = ByteString.EMPTY)
    : AndroidMessage<CheckedOutFromScheduleItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; build modified instances with copy.
     */
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckedOutFromScheduleItem) return false
        // Checked first, and like the other checks it treats a difference in preserved unknown
        // bytes as inequality.
        if (unknownFields != other.unknownFields) return false
        if (registration_external_id != other.registration_external_id) return false
        if (checkin_area_external_id != other.checkin_area_external_id) return false
        if (schedule_item_external_id != other.schedule_item_external_id) return false
        if (checked_out_at != other.checked_out_at) return false
        return true
    }

    override fun hashCode(): Int {
        // 0 means the hash has not been computed yet
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + registration_external_id.hashCode()
            result = result * 37 + checkin_area_external_id.hashCode()
            result = result * 37 + schedule_item_external_id.hashCode()
            // Four-field fold: (((u*37 + r)*37 + c)*37 + s)*37 + t in wrapping Int arithmetic,
            // where a null Instant adds 0; the stored value is reused by later calls on the same
            // instance.
            result = result * 37 + checked_out_at.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """registration_external_id=${sanitize(registration_external_id)}"""
        result += """checkin_area_external_id=${sanitize(checkin_area_external_id)}"""
        result += """schedule_item_external_id=${sanitize(schedule_item_external_id)}"""
        // The three ids are always printed, each passed through sanitize, while checked_out_at
        // appears only when set.
        if (checked_out_at != null) result += """checked_out_at=$checked_out_at"""
        return result.joinToString(prefix = "CheckedOutFromScheduleItem{", separator = ", ", postfix = "}")
    }

    /**
     * Fields left unnamed keep this instance's values, unknownFields included, so a copy
     * re-encodes the same unrecognized tags.
     */
    fun copy(
            registration_external_id: String = this.registration_external_id,
            checkin_area_external_id: String = this.checkin_area_external_id,
            schedule_item_external_id: String = this.schedule_item_external_id,
            checked_out_at: Instant? = this.checked_out_at,
            unknownFields: ByteString = this.unknownFields
    ): CheckedOutFromScheduleItem = CheckedOutFromScheduleItem(registration_external_id, checkin_area_external_id,
            schedule_item_external_id, checked_out_at, unknownFields)

    companion object {
        // Shared adapter used for encoding, decoding, redaction and CREATOR. The type URL names
        // the message when it is packed into google.protobuf.Any, and the last argument records
        // its .proto source path.
        @JvmField
        val ADAPTER: ProtoAdapter<CheckedOutFromScheduleItem> = object : ProtoAdapter<CheckedOutFromScheduleItem>(
                FieldEncoding.LENGTH_DELIMITED,
                CheckedOutFromScheduleItem::class,
                "type.googleapis.com/onsite.v1.CheckedOutFromScheduleItem",
                Syntax.PROTO_3,
                null,
                "v1/checked_out_from_schedule_item.proto"
        ) {
            // Adds up exactly what encode writes. For example, registration_external_id = "r1" and
            // schedule_item_external_id = "abc" with nothing else give (1 + 1 + 2) + (1 + 1 + 3) =
            // 9 bytes.
            override fun encodedSize(value: CheckedOutFromScheduleItem): Int {
                var size = value.unknownFields.size
                if (value.registration_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.registration_external_id)
                if (value.checkin_area_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.checkin_area_external_id)
                if (value.schedule_item_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.schedule_item_external_id)
                if (value.checked_out_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(4, value.checked_out_at)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CheckedOutFromScheduleItem) {
                if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.registration_external_id)
                if (value.checkin_area_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.checkin_area_external_id)
                if (value.schedule_item_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.schedule_item_external_id)
                if (value.checked_out_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.checked_out_at)
                // Unknown bytes follow the known fields, so a decoded message written back keeps
                // the tags this class did not recognize.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer takes the fields from the last tag to the first
            override fun encode(writer: ReverseProtoWriter, value: CheckedOutFromScheduleItem) {
                // Since this writer prepends, starting with unknownFields leaves the output in the
                // same order as the forward encode: tags 1 to 4, then the unknown bytes.
                writer.writeBytes(value.unknownFields)
                if (value.checked_out_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.checked_out_at)
                if (value.schedule_item_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.schedule_item_external_id)
                if (value.checkin_area_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.checkin_area_external_id)
                if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.registration_external_id)
            }

            // Any field missing from the input stays at these defaults, matching what encode
            // omits, so encoding and then decoding returns an equal message.
            override fun decode(reader: ProtoReader): CheckedOutFromScheduleItem {
                var registration_external_id: String = ""
                var checkin_area_external_id: String = ""
                var schedule_item_external_id: String = ""
                var checked_out_at: Instant? = null
                val token = reader.beginMessage()
                while (true) {
                    // -1 ends the loop at the message boundary; tags other than 1 to 4 are
                    // buffered for unknownFields rather than causing an error.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> registration_external_id = ProtoAdapter.STRING.decode(reader)
                        2 -> checkin_area_external_id = ProtoAdapter.STRING.decode(reader)
                        3 -> schedule_item_external_id = ProtoAdapter.STRING.decode(reader)
                        // If tag 4 arrives more than once, only the last Instant is kept.
                        4 -> checked_out_at = ProtoAdapter.INSTANT.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // unknownFields must be taken with the token from beginMessage, after the loop has
                // reached the end tag.
                return CheckedOutFromScheduleItem(
                        registration_external_id = registration_external_id,
                        checkin_area_external_id = checkin_area_external_id,
                        schedule_item_external_id = schedule_item_external_id,
                        checked_out_at = checked_out_at,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // The three ids stay as they are; the Instant, if set, passes through the Instant
            // adapter's redact, and unknown bytes are cleared.
            override fun redact(value: CheckedOutFromScheduleItem): CheckedOutFromScheduleItem = value.copy(
                    checked_out_at = value.checked_out_at?.let(ProtoAdapter.INSTANT::redact),
                    unknownFields = ByteString.EMPTY
            )
        }

        // Parcelable creator tied to ADAPTER, so a Parcel carries the proto-encoded form.
        @JvmField
        val CREATOR: Parcelable.Creator<CheckedOutFromScheduleItem> = AndroidMessage.newCreator(ADAPTER)

        // Fixed version id for Java serialization of instances.
        private const val serialVersionUID: Long = 0L
    }
}
