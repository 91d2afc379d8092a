/*
 * Defines an immutable proto3 message that pairs a question's external id with an answer value,
 * both plain strings, plus any unknown fields carried over from the wire. The companion ADAPTER
 * handles sizing, forward and reverse encoding, and decoding, and leaves out either string when it
 * is empty. CREATOR makes the message Parcelable through that same adapter. equals and hashCode
 * cover both strings and the unknown fields, and hashCode caches its result.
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
 * An empty string is the unset value for both fields and is never encoded, so an explicitly empty
 * answer and a missing one look the same to a reader.
 */
class CustomAnswer(
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "questionExternalId",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 1
    )
    val question_external_id: String = "",
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "answerValue",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 2
    )
    val answer_value: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<CustomAnswer, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws an AssertionError; use copy to derive changed instances.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown fields carry over by default, so a copy re-encodes to the same extra bytes.
     */
    fun copy(
        question_external_id: String = this.question_external_id,
        answer_value: String = this.answer_value,
        unknownFields: ByteString = this.unknownFields
    ): CustomAnswer = CustomAnswer(question_external_id, answer_value, unknownFields)

    /**
     * Unknown fields are compared first, so differing extra bytes alone make two answers unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CustomAnswer) return false
        if (unknownFields != other.unknownFields) return false
        if (question_external_id != other.question_external_id) return false
        if (answer_value != other.answer_value) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode slot, where 0 means not yet computed, so a hash
     * that really is 0 is recomputed on each call. Fields are folded in with a multiplier of 37.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + question_external_id.hashCode()
            result = result * 37 + answer_value.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Only non-empty strings are listed, so a default instance prints CustomAnswer{}.
     */
    override fun toString(): String {
        val result = ArrayList<String>()
        if (question_external_id != "") result += """question_external_id=${sanitize(question_external_id)}"""
        if (answer_value != "") result += """answer_value=${sanitize(answer_value)}"""
        return result.joinToString(prefix = "CustomAnswer{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CustomAnswer> = object : ProtoAdapter<CustomAnswer>(
            FieldEncoding.LENGTH_DELIMITED,
            CustomAnswer::class,
            "type.googleapis.com/onsite.v1.CustomAnswer",
            Syntax.PROTO_3,
            null,
            "v1/custom_answer.proto"
        ) {
            // Must match what either encode method writes. Example: with only answer_value = "yes"
            // set, the size is 1 tag byte + 1 length byte + 3 = 5.
            override fun encodedSize(value: CustomAnswer): Int {
                var size = value.unknownFields.size
                if (value.question_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                    1,
                    value.question_external_id)
                if (value.answer_value != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.answer_value)
                return size
            }

            // Writes tag 1 before tag 2 and then appends the unknown bytes unchanged.
            override fun encode(writer: ProtoWriter, value: CustomAnswer) {
                if (value.question_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.question_external_id)
                if (value.answer_value != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.answer_value)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds its output from the end backwards, so unknown fields go
            // first and tag 1 last; this yields the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: CustomAnswer) {
                writer.writeBytes(value.unknownFields)
                if (value.answer_value != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.answer_value)
                if (value.question_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.question_external_id)
            }

            // Any tag other than 1 or 2 is kept by readUnknownField and returned as unknownFields
            // when the message ends. If a tag repeats, its last value wins.
            override fun decode(reader: ProtoReader): CustomAnswer {
                var question_external_id = ""
                var answer_value = ""
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> question_external_id = ProtoAdapter.STRING.decode(reader)
                        2 -> answer_value = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CustomAnswer(
                    question_external_id = question_external_id,
                    answer_value = answer_value,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only the unknown fields are cleared; both strings survive redaction.
            override fun redact(value: CustomAnswer): CustomAnswer = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * The parcel holds the adapter's protobuf encoding of the message.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CustomAnswer> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
