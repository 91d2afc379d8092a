/*
 * Defines an immutable proto3 message for a custom question: its external id, field type, Status,
 * name, required flag and parent question external id, plus any unrecognized wire bytes kept in
 * unknownFields. The companion ADAPTER does all binary work. encodedSize and both encode methods
 * skip fields that equal their defaults, decode rebuilds an instance from tagged fields, and
 * redact drops the unknown bytes. equals, hashCode and copy all treat unknownFields like a
 * declared field. CREATOR builds Android Parcelable support from the same ADAPTER.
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
 * A custom question.
 */
public class CustomQuestion(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "customQuestionExternalId",
    )
    public val custom_question_external_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "fieldType",
    )
    public val field_type: String = "",
    @field:WireField(
        tag = 3,
        adapter = "onsite.v1.Status#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val status: Status = Status.ACTIVE,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val name: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val required: Boolean = false,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "parentCustomQuestionExternalId",
    )
    public val parent_custom_question_external_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CustomQuestion, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, because there is no builder type (the second type argument is Nothing); use
     * copy to derive changed instances instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields are compared first, so a message carrying extra unrecognized tags is unequal
     * to one without them even when all six named fields match.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (other === this) return true
        if (other !is CustomQuestion) return false
        if (unknownFields != other.unknownFields) return false
        if (custom_question_external_id != other.custom_question_external_id) return false
        if (field_type != other.field_type) return false
        if (status != other.status) return false
        if (name != other.name) return false
        if (required != other.required) return false
        if (parent_custom_question_external_id != other.parent_custom_question_external_id) return false
        return true
    }

    /**
     * Caches the hash in the inherited hashCode slot, where 0 means not yet computed, so a message
     * whose hash really is 0 is recomputed on each call. Fields are folded in declaration order as
     * h = h*37 + field.hashCode(), starting from unknownFields; reordering these lines changes
     * every hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + custom_question_external_id.hashCode()
            result = result * 37 + field_type.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + required.hashCode()
            result = result * 37 + parent_custom_question_external_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Collects name=value entries in declaration order and joins them as
     * CustomQuestion{custom_question_external_id=..., ...}. Strings pass through sanitize first,
     * status and required are printed directly, and unknownFields are left out.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """custom_question_external_id=${sanitize(custom_question_external_id)}"""
        result += """field_type=${sanitize(field_type)}"""
        result += """status=$status"""
        result += """name=${sanitize(name)}"""
        result += """required=$required"""
        result += """parent_custom_question_external_id=${sanitize(parent_custom_question_external_id)}"""
        return result.joinToString(prefix = "CustomQuestion{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out takes this instance's value, unknownFields included, so copy(name =
     * "x") keeps the unrecognized bytes.
     */
    public fun copy(
        custom_question_external_id: String = this.custom_question_external_id,
        field_type: String = this.field_type,
        status: Status = this.status,
        name: String = this.name,
        required: Boolean = this.required,
        parent_custom_question_external_id: String = this.parent_custom_question_external_id,
        unknownFields: ByteString = this.unknownFields,
    ): CustomQuestion = CustomQuestion(custom_question_external_id, field_type, status, name, required, parent_custom_question_external_id, unknownFields)

    public companion object {
        // Single serializer handed to the superclass constructor and to newCreator; with proto3
        // syntax, default values are never written and absent fields decode to defaults.
        @JvmField
        public val ADAPTER: ProtoAdapter<CustomQuestion> = object : ProtoAdapter<CustomQuestion>(
            fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
            type = CustomQuestion::class,
            typeUrl = "type.googleapis.com/onsite.v1.CustomQuestion",
            syntax = Syntax.PROTO_3,
            identity = null,
            sourceFile = "v1/custom_question.proto"
        ) {
            // Must equal the byte count encode produces. It starts from the raw unknown bytes and
            // adds tag-plus-payload size only for non-default fields (non-empty string, status
            // other than ACTIVE, required true), so an all-default message with no unknown bytes
            // sizes to 0.
            override fun encodedSize(`value`: CustomQuestion): Int {
                var size = value.unknownFields.size
                if (value.custom_question_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.custom_question_external_id)
                if (value.field_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.field_type)
                if (value.status != Status.ACTIVE) size += Status.ADAPTER.encodedSizeWithTag(3, value.status)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.name)
                if (value.required != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.required)
                if (value.parent_custom_question_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.parent_custom_question_external_id)
                return size
            }

            // Emits fields in ascending tag order using the same skip conditions as encodedSize,
            // then appends unknownFields last so they survive a decode/encode round trip.
            override fun encode(writer: ProtoWriter, `value`: CustomQuestion) {
                if (value.custom_question_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.custom_question_external_id)
                if (value.field_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.field_type)
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 3, value.status)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name)
                if (value.required != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.required)
                if (value.parent_custom_question_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.parent_custom_question_external_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer back to front, so the steps run mirrored
            // (unknown bytes first, then tags 6 down to 1) to yield the same layout as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, `value`: CustomQuestion) {
                writer.writeBytes(value.unknownFields)
                if (value.parent_custom_question_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.parent_custom_question_external_id)
                if (value.required != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.required)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name)
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 3, value.status)
                if (value.field_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.field_type)
                if (value.custom_question_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.custom_question_external_id)
            }

            // Every field starts at its proto3 default and tags are read until nextTag returns -1
            // at the end of the message; a tag seen twice overwrites the earlier value, so the
            // last occurrence wins.
            override fun decode(reader: ProtoReader): CustomQuestion {
                var custom_question_external_id: String = ""
                var field_type: String = ""
                var status: Status = Status.ACTIVE
                var name: String = ""
                var required: kotlin.Boolean = false
                var parent_custom_question_external_id: String = ""
                val unknownFields = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> custom_question_external_id = ProtoAdapter.STRING.decode(reader)
                        2 -> field_type = ProtoAdapter.STRING.decode(reader)
                        // A status number that matches no Status constant is not fatal. It is
                        // recorded as a varint unknown field under tag 3 while status keeps its
                        // current value, so re-encoding still carries the original number.
                        3 -> try {
                            status = Status.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        4 -> name = ProtoAdapter.STRING.decode(reader)
                        5 -> required = ProtoAdapter.BOOL.decode(reader)
                        6 -> parent_custom_question_external_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields returns the bytes of every unrecognized tag
                // recorded since beginMessage, including unmatched status numbers.
                return CustomQuestion(
                    custom_question_external_id = custom_question_external_id,
                    field_type = field_type,
                    status = status,
                    name = name,
                    required = required,
                    parent_custom_question_external_id = parent_custom_question_external_id,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Keeps all six named fields unchanged and clears only unknownFields.
            override fun redact(`value`: CustomQuestion): CustomQuestion = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed value so Java serialization does not rely on a computed version id.
        private const val serialVersionUID: kotlin.Long = 0L

        // Lets Android recreate instances from a Parcel by decoding them with ADAPTER.
        @JvmField
        public val CREATOR: Parcelable.Creator<CustomQuestion> = AndroidMessage.newCreator(ADAPTER)
    }
}
