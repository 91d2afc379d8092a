/*
 * Defines an immutable proto3 message reporting a check-in area's external id, status and name,
 * plus any unknown fields carried over from the wire. The companion ADAPTER does all sizing,
 * encoding and decoding, and skips any field holding its default value, so a default message
 * encodes to just its unknown fields. CREATOR makes the message Parcelable through that same
 * adapter. equals and hashCode cover the declared fields and the unknown fields, while toString
 * prints only the declared ones.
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
import java.util.ArrayList
import com.squareup.wire.internal.sanitize

/**
 * With OMIT_IDENTITY, an empty string or Status.ACTIVE counts as unset and is never written, so a
 * reader cannot tell an explicit empty name from a missing one.
 */
class CheckinAreaUpdated(
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "checkinAreaExternalId",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 1
    )
    val checkin_area_external_id: String = "",
    @field:WireField(
        adapter = "onsite.v1.Status#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 2
    )
    val status: Status = Status.ACTIVE,
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 3
    )
    val name: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<CheckinAreaUpdated, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws an AssertionError; derive changed instances with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new instance with the given fields replaced; unknownFields carry over unless
     * overridden, so re-encoding a copy still emits them.
     */
    fun copy(
        checkin_area_external_id: String = this.checkin_area_external_id,
        status: Status = this.status,
        name: String = this.name,
        unknownFields: ByteString = this.unknownFields
    ): CheckinAreaUpdated =
        CheckinAreaUpdated(checkin_area_external_id, status, name, unknownFields)

    /**
     * Unknown fields are compared first, so two messages with the same declared fields but
     * different retained extra bytes are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckinAreaUpdated) return false
        if (unknownFields != other.unknownFields) return false
        if (checkin_area_external_id != other.checkin_area_external_id) return false
        if (status != other.status) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode slot, where 0 means not yet computed, so a hash
     * that really is 0 is recomputed on every call. Starting from the unknown fields' hash, each
     * field is folded in with a multiplier of 37.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + checkin_area_external_id.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + name.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Empty strings are left out, but status is always printed, even at ACTIVE; unknown fields
     * never appear.
     */
    override fun toString(): String {
        val result = ArrayList<String>()
        if (checkin_area_external_id != "") result += """checkin_area_external_id=${sanitize(checkin_area_external_id)}"""
        result += """status=$status"""
        if (name != "") result += """name=${sanitize(name)}"""
        return result.joinToString(prefix = "CheckinAreaUpdated{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CheckinAreaUpdated> = object : ProtoAdapter<CheckinAreaUpdated>(
            FieldEncoding.LENGTH_DELIMITED,
            CheckinAreaUpdated::class,
            "type.googleapis.com/onsite.v1.CheckinAreaUpdated",
            Syntax.PROTO_3,
            null,
            "v1/checkin_area_updated.proto"
        ) {
            // Must agree exactly with both encode methods, because writers use it for length
            // prefixes. Example: with only name = "Lobby" set, the size is 1 tag byte + 1 length
            // byte + 5 = 7, plus any unknown bytes.
            override fun encodedSize(value: CheckinAreaUpdated): Int {
                var size = value.unknownFields.size
                if (value.checkin_area_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                    1,
                    value.checkin_area_external_id)
                if (value.status != Status.ACTIVE) size += Status.ADAPTER.encodedSizeWithTag(2,
                        value.status)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
                return size
            }

            // Writes tags in ascending order and then appends the retained unknown fields
            // unchanged.
            override fun encode(writer: ProtoWriter, value: CheckinAreaUpdated) {
                if (value.checkin_area_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.checkin_area_external_id)
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2,
                        value.status)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so fields are written in the
            // opposite order to the forward encode; the resulting bytes are the same, with unknown
            // fields last.
            override fun encode(writer: ReverseProtoWriter, value: CheckinAreaUpdated) {
                writer.writeBytes(value.unknownFields)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2,
                        value.status)
                if (value.checkin_area_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.checkin_area_external_id)
            }

            // The locals start at the same defaults the encoder omits, so absent fields decode to
            // empty strings and ACTIVE. If a tag appears twice, its last value wins.
            override fun decode(reader: ProtoReader): CheckinAreaUpdated {
                var checkin_area_external_id = ""
                var status = Status.ACTIVE
                var name = ""
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> checkin_area_external_id = ProtoAdapter.STRING.decode(reader)
                        // A status number with no matching constant leaves status unchanged and is
                        // kept as an unknown varint under tag 2, so re-encoding still carries it.
                        2 -> try {
                            status = Status.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> name = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CheckinAreaUpdated(
                    checkin_area_external_id = checkin_area_external_id,
                    status = status,
                    name = name,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only the unknown fields are dropped; the id, status and name stay as they are.
            override fun redact(value: CheckinAreaUpdated): CheckinAreaUpdated = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcelling and unparcelling go through ADAPTER's protobuf encoding of the message.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CheckinAreaUpdated> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
