/*
 * Wraps a repeated list of OnsiteMessage values under field tag 3 and converts it to and from
 * protobuf through ADAPTER, with CREATOR adding Parcelable support. OnsiteMessage.ADAPTER encodes
 * and decodes each element. This class only adds the tag and length around each element and keeps
 * unrecognised tags as unknownFields. An empty list writes no field bytes and decodes back to an
 * empty list.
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

import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

class SyncUpMessageList(
    message: List<OnsiteMessage> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SyncUpMessageList, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        adapter = "onsite.v1.OnsiteMessage#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 3,
    )
    /**
     * Stored as an immutable copy, so later changes to the list the caller passed in do not reach
     * this instance.
     */
    val message: List<OnsiteMessage> = immutableCopyOf("message", message)

    /**
     * Passing a new list goes through the constructor again, so that list is copied as well.
     */
    fun copy(message: List<OnsiteMessage> = this.message, unknownFields: ByteString = this.unknownFields): SyncUpMessageList = SyncUpMessageList(message, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SyncUpMessageList) return false
        if (unknownFields != other.unknownFields) return false
        if (message != other.message) return false
        return true
    }

    /**
     * The hash is cached in the inherited field, with 0 meaning "not computed". It covers the
     * unknown bytes and then the list in element order.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + message.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Left out when empty, so a message with no elements prints as "SyncUpMessageList{}".
        if (message.isNotEmpty()) result += """message=$message"""
        return result.joinToString(prefix = "SyncUpMessageList{", separator = ", ", postfix = "}")
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<SyncUpMessageList> = object : ProtoAdapter<SyncUpMessageList>(
            FieldEncoding.LENGTH_DELIMITED,
            SyncUpMessageList::class,
            "type.googleapis.com/onsite.v1.SyncUpMessageList",
            Syntax.PROTO_3,
            null,
            "v1/sync_up_message_list.proto",
        ) {
            override fun encodedSize(value: SyncUpMessageList): Int {
                var size = value.unknownFields.size
                // asRepeated sizes every element with its own tag-3 key and length prefix, and an
                // empty list adds 0.
                size += OnsiteMessage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.message)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SyncUpMessageList) {
                // Writes each element as a separate tag-3 field in list order, then the unknown
                // bytes.
                OnsiteMessage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.message)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown bytes go in first so that, with the buffer filled from the back, they end up
            // last, just as in the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: SyncUpMessageList) {
                writer.writeBytes(value.unknownFields)
                OnsiteMessage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.message)
            }

            // Each tag-3 occurrence appends one decoded element. Wire order is kept, even when
            // elements arrive separated by other tags.
            override fun decode(reader: ProtoReader): SyncUpMessageList {
                val message = mutableListOf<OnsiteMessage>()
                val unknownFields = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        3 -> message.add(OnsiteMessage.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SyncUpMessageList(
                    message = message,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields),
                )
            }

            // Redacts every element with OnsiteMessage.ADAPTER and drops the unknown bytes.
            override fun redact(value: SyncUpMessageList): SyncUpMessageList = value.copy(
                message = value.message.redactElements(OnsiteMessage.ADAPTER),
                unknownFields = ByteString.EMPTY,
            )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<SyncUpMessageList> = AndroidMessage.newCreator(ADAPTER)
    }
}
