/*
 * Carries one page of OnsiteMessageWrapper entries along with last_id and has_more, and converts
 * the page to and from protobuf bytes through the companion ADAPTER. The entries form a repeated
 * field under tag 1, and the list adapter built by asRepeated encodes and sizes them with
 * OnsiteMessageWrapper.ADAPTER. On decode, entries are gathered into a mutable list and passed to
 * the constructor, which stores an immutable copy. Zero last_id and false has_more are left off
 * the wire and read back as those defaults.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * The messages constructor parameter is not itself a property; only the copied list declared below
 * is kept.
 */
class OnsiteMessagesList(
    messages: List<OnsiteMessageWrapper> = emptyList(),
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        jsonName = "lastId",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 2,
    )
    val last_id: Long = 0L,
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "hasMore",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 3,
    )
    val has_more: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<OnsiteMessagesList, Nothing>(ADAPTER, unknownFields) {
    /**
     * The constructor argument is passed through immutableCopyOf with its field name. The stored result
     * is what equals, hashCode, toString and the adapter use.
     */
    @field:WireField(adapter = "onsite.v1.OnsiteMessageWrapper#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    val messages: List<OnsiteMessageWrapper> = immutableCopyOf("messages", messages)

    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.ERROR,
    )
    /**
     * Always throws, so use copy to derive a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Passing a list here goes through the same immutable copy as the constructor, so a caller
     * cannot later change the new instance's list through the list it passed in.
     */
    fun copy(
        messages: List<OnsiteMessageWrapper> = this.messages,
        last_id: Long = this.last_id,
        has_more: Boolean = this.has_more,
        unknownFields: ByteString = this.unknownFields,
    ): OnsiteMessagesList = OnsiteMessagesList(messages, last_id, has_more, unknownFields)

    /**
     * List equality is ordered and element-wise, so the same entries in a different order are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OnsiteMessagesList) return false
        if (unknownFields != other.unknownFields) return false
        if (messages != other.messages) return false
        if (last_id != other.last_id) return false
        if (has_more != other.has_more) return false
        return true
    }

    /**
     * The value is cached in the inherited hashCode field, where zero means "not yet computed".
     * The list hash walks every element, which in turn hashes each wrapper.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + messages.hashCode()
            result = result * 37 + last_id.hashCode()
            result = result * 37 + has_more.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * An empty list is omitted, while last_id and has_more are always printed, even at their
     * defaults.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (messages.isNotEmpty()) result += """messages=$messages"""
        result += """last_id=$last_id"""
        result += """has_more=$has_more"""
        return result.joinToString(prefix = "OnsiteMessagesList{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<OnsiteMessagesList> = object : ProtoAdapter<OnsiteMessagesList>(
            fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
            type = OnsiteMessagesList::class,
            typeUrl = "type.googleapis.com/onsite.v1.OnsiteMessagesList",
            syntax = Syntax.PROTO_3,
            identity = null,
            sourceFile = "v1/onsite_message_list.proto",
        ) {
            // An empty list adds 0 bytes. Each element adds its own key and length-prefixed body,
            // since the entries are never packed together.
            override fun encodedSize(`value`: OnsiteMessagesList): Int {
                var size = value.unknownFields.size
                size += OnsiteMessageWrapper.ADAPTER.asRepeated().encodedSizeWithTag(1, value.messages)
                if (value.last_id != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.last_id)
                if (value.has_more) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_more)
                return size
            }

            // Each element is written as a separate tag-1 record, in list order, before the scalar
            // fields and the unknown bytes.
            override fun encode(writer: ProtoWriter, `value`: OnsiteMessagesList) {
                OnsiteMessageWrapper.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.messages)
                if (value.last_id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.last_id)
                if (value.has_more) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_more)
                writer.writeBytes(value.unknownFields)
            }

            // The list goes last here, so that in the final bytes it comes before tags 2 and 3,
            // matching the ProtoWriter overload.
            override fun encode(writer: ReverseProtoWriter, `value`: OnsiteMessagesList) {
                // The reverse writer takes unknown fields first, then fields from the last tag to the first.
                writer.writeBytes(value.unknownFields)
                if (value.has_more) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_more)
                if (value.last_id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.last_id)
                OnsiteMessageWrapper.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.messages)
            }

            // The list starts empty, so a message with no tag-1 records yields an empty list, not
            // null.
            override fun decode(reader: ProtoReader): OnsiteMessagesList {
                val messages = mutableListOf<OnsiteMessageWrapper>()
                var last_id: Long = 0L
                var has_more: Boolean = false
                val unknownFields = reader.beginMessage().let { token ->
                    while (true) {
                        when (val tag = reader.nextTag()) {
                            -1 -> break
                            // Each tag-1 record adds one entry, in the order met on the wire.
                            // Records for tag 1 do not have to be next to each other.
                            1 -> messages.add(OnsiteMessageWrapper.ADAPTER.decode(reader))
                            2 -> last_id = ProtoAdapter.UINT64.decode(reader)
                            3 -> has_more = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Unrecognized tags are returned as bytes here and stored on the new list
                    // message.
                    reader.endMessageAndGetUnknownFields(token)
                }
                // The mutable local list is handed to the constructor, which copies it, so the
                // returned message does not share it.
                return OnsiteMessagesList(
                    messages = messages,
                    last_id = last_id,
                    has_more = has_more,
                    unknownFields = unknownFields,
                )
            }

            // The list is handed with OnsiteMessageWrapper.ADAPTER to redactElements. last_id and
            // has_more are kept, and unknownFields becomes ByteString.EMPTY.
            override fun redact(`value`: OnsiteMessagesList): OnsiteMessagesList = value.copy(
                messages = value.messages.redactElements(OnsiteMessageWrapper.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels are read and written by way of ADAPTER, so every entry and all unknown bytes are
         * carried through.
         */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<OnsiteMessagesList> = com.squareup.wire.AndroidMessage.newCreator(ADAPTER)

        @JvmStatic
        private val serialVersionUID: Long = 0L
    }
}
