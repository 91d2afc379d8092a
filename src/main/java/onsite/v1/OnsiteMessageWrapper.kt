/*
 * Wraps one OnsiteMessage together with an unsigned 64-bit id and an unsigned 32-bit created_at,
 * and converts the whole wrapper to and from protobuf bytes through the companion ADAPTER. For the
 * nested message, ADAPTER hands its size, encoding, decoding and redaction off to
 * OnsiteMessage.ADAPTER. Fields left at zero or null are skipped on the wire and restored as those
 * same defaults on decode. equals and hashCode cover all three fields plus any retained unknown
 * bytes.
 */
package onsite.v1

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
 * id is stored in a Long and created_at in an Int, so a value that uses the top bit of the
 * unsigned field shows up here as a negative number. A missing message stays null instead of
 * turning into an empty instance.
 */
class OnsiteMessageWrapper(
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.OMIT_IDENTITY, tag = 1)
    val id: Long = 0L,
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "createdAt",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 2,
    )
    val created_at: Int = 0,
    @field:WireField(adapter = "onsite.v1.OnsiteMessage#ADAPTER", label = WireField.Label.OMIT_IDENTITY, tag = 3)
    val message: OnsiteMessage? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : com.squareup.wire.AndroidMessage<OnsiteMessageWrapper, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.ERROR,
    )
    /**
     * Always throws, so use copy to derive a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Only the arguments that are given are changed. The nested message is carried over by
     * reference.
     */
    fun copy(
        id: Long = this.id,
        created_at: Int = this.created_at,
        message: OnsiteMessage? = this.message,
        unknownFields: ByteString = this.unknownFields,
    ): OnsiteMessageWrapper = OnsiteMessageWrapper(id, created_at, message, unknownFields)

    /**
     * The nested message is compared with its own equals, so the comparison goes as deep as
     * OnsiteMessage's equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OnsiteMessageWrapper) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (created_at != other.created_at) return false
        if (message != other.message) return false
        return true
    }

    /**
     * The value is cached in the inherited hashCode field, and zero means "not yet computed". A
     * null message adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + created_at.hashCode()
            result = result * 37 + (message?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Unlike message, id and created_at are printed even when they are zero, so a default instance
     * prints as "OnsiteMessageWrapper{id=0, created_at=0}".
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """id=$id"""
        result += """created_at=$created_at"""
        if (message != null) result += """message=$message"""
        return result.joinToString(prefix = "OnsiteMessageWrapper{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<OnsiteMessageWrapper> = object : ProtoAdapter<OnsiteMessageWrapper>(
            fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
            type = OnsiteMessageWrapper::class,
            typeUrl = "type.googleapis.com/onsite.v1.OnsiteMessageWrapper",
            syntax = Syntax.PROTO_3,
            identity = null,
            sourceFile = "v1/onsite_message_wrapper.proto"
        ) {
            // Each field that is not zero or null adds its key and value size. For the message
            // this includes a length prefix, as its encoding is length-delimited. Example: id 1
            // and created_at 1 with no message add 2 bytes each, for 4 plus the size of
            // unknownFields.
            override fun encodedSize(`value`: OnsiteMessageWrapper): Int {
                var size = value.unknownFields.size
                if (value.id != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
                if (value.created_at != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.created_at)
                if (value.message != null) size += OnsiteMessage.ADAPTER.encodedSizeWithTag(3, value.message)
                return size
            }

            // Fields are written in ascending tag order, and the unknown bytes come last.
            override fun encode(writer: ProtoWriter, `value`: OnsiteMessageWrapper) {
                if (value.id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id)
                if (value.created_at != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.created_at)
                if (value.message != null) OnsiteMessage.ADAPTER.encodeWithTag(writer, 3, value.message)
                writer.writeBytes(value.unknownFields)
            }

            // Writing the fields in descending tag order leaves the final bytes in ascending tag
            // order, the same layout that the ProtoWriter overload produces.
            override fun encode(writer: ReverseProtoWriter, `value`: OnsiteMessageWrapper) {
                // The reverse writer takes unknown fields first, then fields from the last tag to the first.
                writer.writeBytes(value.unknownFields)
                if (value.message != null) OnsiteMessage.ADAPTER.encodeWithTag(writer, 3, value.message)
                if (value.created_at != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.created_at)
                if (value.id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id)
            }

            // Each local starts at the default that the encoder skips, so an absent tag decodes to
            // 0, 0 or null.
            override fun decode(reader: ProtoReader): OnsiteMessageWrapper {
                var id: Long = 0L
                var created_at: Int = 0
                var message: OnsiteMessage? = null
                val unknownFields = reader.beginMessage().let { token ->
                    while (true) {
                        when (val tag = reader.nextTag()) {
                            -1 -> break
                            1 -> id = ProtoAdapter.UINT64.decode(reader)
                            2 -> created_at = ProtoAdapter.UINT32.decode(reader)
                            // A second tag 3 replaces the earlier message; the two are not merged.
                            3 -> message = OnsiteMessage.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // The bytes of any tag other than 1 to 3 are handed back here and kept on the
                    // new wrapper.
                    reader.endMessageAndGetUnknownFields(token)
                }
                return OnsiteMessageWrapper(
                    id = id,
                    created_at = created_at,
                    message = message,
                    unknownFields = unknownFields,
                )
            }

            // Redaction runs the nested message through its own adapter and replaces unknownFields
            // with ByteString.EMPTY. id and created_at are kept as they are.
            override fun redact(`value`: OnsiteMessageWrapper): OnsiteMessageWrapper = value.copy(
                message = value.message?.let(OnsiteMessage.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels are read and written by way of ADAPTER, so the nested message and the unknown
         * fields both survive parcelling.
         */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<OnsiteMessageWrapper> = com.squareup.wire.AndroidMessage.newCreator(ADAPTER)

        @JvmStatic
        private val serialVersionUID: Long = 0L
    }
}
