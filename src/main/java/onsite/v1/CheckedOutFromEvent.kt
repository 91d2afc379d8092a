/*
 * Models a proto3 check-out-from-event record with two string ids and an optional Instant, and
 * moves it to and from protobuf bytes through the companion ADAPTER. decode fills local defaults
 * tag by tag and builds an immutable instance. encodedSize and both encode methods write only the
 * fields that differ from their defaults, plus any unknown bytes kept from decoding. Because
 * equals, hashCode and copy carry those unknown bytes along, a decoded message re-encodes without
 * losing fields this class does not know.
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
 * OMIT_IDENTITY fields are left off the wire when they hold their default, so an empty string and
 * an absent field decode to the same value.
 */
class CheckedOutFromEvent(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "registrationExternalId")
        val registration_external_id: String = "",
        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "checkinAreaExternalId")
        val checkin_area_external_id: String = "",
        @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INSTANT", label = WireField.Label.OMIT_IDENTITY, jsonName = "checkedOutAt")
        val checked_out_at: Instant? = null,
        unknownFields: ByteString = ByteString.EMPTY)
    : AndroidMessage<CheckedOutFromEvent, Nothing>(ADAPTER, unknownFields) {
    /**
     * The Nothing builder type means no builder exists and every call throws, so new values come
     * from copy instead.
     */
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckedOutFromEvent) return false
        // Unknown fields count here, so messages with equal known fields but different preserved
        // bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (registration_external_id != other.registration_external_id) return false
        if (checkin_area_external_id != other.checkin_area_external_id) return false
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
            // A null checked_out_at contributes 0 through Kotlin's nullable hashCode. The sum is
            // ((u*37 + r)*37 + c)*37 + t, with Int overflow wrapping, and a result of exactly 0 is
            // recomputed on every call instead of being reused.
            result = result * 37 + checked_out_at.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """registration_external_id=${sanitize(registration_external_id)}"""
        result += """checkin_area_external_id=${sanitize(checkin_area_external_id)}"""
        if (checked_out_at != null) result += """checked_out_at=$checked_out_at"""
        return result.joinToString(prefix = "CheckedOutFromEvent{", separator = ", ", postfix = "}")
    }

    fun copy(
            registration_external_id: String = this.registration_external_id,
            checkin_area_external_id: String = this.checkin_area_external_id,
            checked_out_at: Instant? = this.checked_out_at,
            unknownFields: ByteString = this.unknownFields
    ): CheckedOutFromEvent = CheckedOutFromEvent(registration_external_id, checkin_area_external_id, checked_out_at,
            unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CheckedOutFromEvent> = object : ProtoAdapter<CheckedOutFromEvent>(
                FieldEncoding.LENGTH_DELIMITED,
                CheckedOutFromEvent::class,
                "type.googleapis.com/onsite.v1.CheckedOutFromEvent",
                Syntax.PROTO_3,
                null,
                "v1/checked_out_from_event.proto"
        ) {
            // Must skip exactly the fields that encode skips, because callers size length prefixes
            // from it. With only registration_external_id = "ab" and no unknown bytes, the size is
            // 1 key byte + 1 length byte + 2 = 4.
            override fun encodedSize(value: CheckedOutFromEvent): Int {
                var size = value.unknownFields.size
                if (value.registration_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.registration_external_id)
                if (value.checkin_area_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.checkin_area_external_id)
                if (value.checked_out_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(3, value.checked_out_at)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CheckedOutFromEvent) {
                if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.registration_external_id)
                if (value.checkin_area_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.checkin_area_external_id)
                if (value.checked_out_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 3, value.checked_out_at)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer takes the fields from the last tag to the first
            override fun encode(writer: ReverseProtoWriter, value: CheckedOutFromEvent) {
                // Unknown bytes written first here end up last in the output, matching the layout
                // of the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.checked_out_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 3, value.checked_out_at)
                if (value.checkin_area_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.checkin_area_external_id)
                if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.registration_external_id)
            }

            // Locals start at the constructor defaults, so fields absent from the input get the
            // same values as a default-constructed message.
            override fun decode(reader: ProtoReader): CheckedOutFromEvent {
                var registration_external_id: String = ""
                var checkin_area_external_id: String = ""
                var checked_out_at: Instant? = null
                val token = reader.beginMessage()
                while (true) {
                    // nextTag gives -1 at the end of this message; a tag seen twice keeps the last
                    // value read, since each branch overwrites its local.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> registration_external_id = ProtoAdapter.STRING.decode(reader)
                        2 -> checkin_area_external_id = ProtoAdapter.STRING.decode(reader)
                        3 -> checked_out_at = ProtoAdapter.INSTANT.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The token from beginMessage closes the message and returns the bytes that
                // readUnknownField collected.
                return CheckedOutFromEvent(
                        registration_external_id = registration_external_id,
                        checkin_area_external_id = checkin_area_external_id,
                        checked_out_at = checked_out_at,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // String ids are kept as they are; a present Instant goes through the Instant
            // adapter's redact, and unknown bytes are dropped.
            override fun redact(value: CheckedOutFromEvent): CheckedOutFromEvent = value.copy(
                    checked_out_at = value.checked_out_at?.let(ProtoAdapter.INSTANT::redact),
                    unknownFields = ByteString.EMPTY
            )
        }

        // Built from ADAPTER, so Parcel round trips use the same proto bytes.
        @JvmField
        val CREATOR: Parcelable.Creator<CheckedOutFromEvent> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
