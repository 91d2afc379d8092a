/*
 * Holds a proto3 message with one string field, kiosk_mode_external_id, and converts it to and
 * from protobuf bytes through the ADAPTER in the companion object. Field bytes with tags the
 * decoder does not know are kept in unknownFields, written back out after the known field, and
 * included in equals and hashCode. CREATOR lets Android parcels carry the message by reusing
 * ADAPTER.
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
import okio.ByteString

/**
 * An empty kiosk_mode_external_id is the proto3 default, so it is never written and decodes back
 * as "". A message with an empty id and no unknown fields therefore encodes to zero bytes.
 */
class KioskModeUpdated(
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "kioskModeExternalId",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 1,
    )
    val kiosk_mode_external_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<KioskModeUpdated, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.ERROR,
    )
    /**
     * Always throws, so use copy to derive a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Builds a new instance, so the cached hash in the result starts fresh; the receiver is left
     * unchanged.
     */
    fun copy(
        kiosk_mode_external_id: String = this.kiosk_mode_external_id,
        unknownFields: ByteString = this.unknownFields,
    ): KioskModeUpdated = KioskModeUpdated(kiosk_mode_external_id, unknownFields)

    /**
     * Two messages are equal only if their unknown bytes match too, so a decoded copy that kept
     * extra tags differs from one built directly with the same id.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is KioskModeUpdated) return false
        if (unknownFields != other.unknownFields) return false
        if (kiosk_mode_external_id != other.kiosk_mode_external_id) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field, where zero means "not computed yet". A
     * combination that really comes to zero is therefore recomputed on every call, which is
     * harmless because the fields are read-only.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + kiosk_mode_external_id.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * An empty id is left out, so a default instance prints as "KioskModeUpdated{}". The id is
     * passed through sanitize before it is printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (kiosk_mode_external_id != "") result += """kiosk_mode_external_id=${sanitize(kiosk_mode_external_id)}"""
        return result.joinToString(prefix = "KioskModeUpdated{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * This is the single codec for the type: encodedSize, both encode overloads and decode
         * must agree on tag 1 and on skipping an empty id.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<KioskModeUpdated> = object : ProtoAdapter<KioskModeUpdated>(
            fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
            type = KioskModeUpdated::class,
            typeUrl = "type.googleapis.com/onsite.v1.KioskModeUpdated",
            syntax = Syntax.PROTO_3,
            identity = null,
            sourceFile = "v1/kiosk_mode_updated.proto",
        ) {
            // Example: the id "abc" adds a one-byte key, a one-byte length and three bytes of
            // text, so the size is 5 plus the size of unknownFields.
            override fun encodedSize(`value`: KioskModeUpdated): Int {
                var size = value.unknownFields.size
                if (value.kiosk_mode_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.kiosk_mode_external_id)
                return size
            }

            // The known field goes first and the retained unknown bytes follow, so a decode and
            // re-encode puts unfamiliar tags after tag 1.
            override fun encode(writer: ProtoWriter, `value`: KioskModeUpdated) {
                if (value.kiosk_mode_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.kiosk_mode_external_id)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: KioskModeUpdated) {
                // The reverse writer takes unknown fields first, then fields from the last tag to the first.
                writer.writeBytes(value.unknownFields)
                if (value.kiosk_mode_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.kiosk_mode_external_id)
            }

            // The local keeps its "" default unless tag 1 appears. If tag 1 appears more than
            // once, the last value read wins.
            override fun decode(reader: ProtoReader): KioskModeUpdated {
                var kiosk_mode_external_id: String = ""
                val unknownFields = reader.beginMessage().let { token ->
                    while (true) {
                        // nextTag returns -1 at the end of this message's bytes, which ends the
                        // loop.
                        when (val tag = reader.nextTag()) {
                            -1 -> break
                            1 -> kiosk_mode_external_id = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Closes the message that beginMessage opened and returns the bytes gathered
                    // by readUnknownField, which become the new instance's unknownFields.
                    reader.endMessageAndGetUnknownFields(token)
                }
                return KioskModeUpdated(
                  kiosk_mode_external_id = kiosk_mode_external_id,
                  unknownFields = unknownFields,
                )
            }

            // Redaction keeps the id and replaces unknownFields with ByteString.EMPTY.
            override fun redact(`value`: KioskModeUpdated): KioskModeUpdated = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels are read and written by way of ADAPTER, so a parcelled instance keeps its
         * unknownFields.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<KioskModeUpdated> = com.squareup.wire.AndroidMessage.newCreator(ADAPTER)

        @JvmStatic
        private val serialVersionUID: Long = 0L
    }
}
