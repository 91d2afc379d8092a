/*
 * Holds one proto3 record that links three external ids with a Status, and converts it to and from
 * the protobuf wire format through the companion ADAPTER, which CREATOR also uses for Parcelable
 * support. Encoding and size calculation both skip every field still at its default ("" or
 * ACTIVE), so the output depends only on non-default fields plus any preserved unknown bytes.
 * Decoding starts from those same defaults, overwrites a field each time its tag appears, and
 * keeps unrecognised tags and unknown enum numbers in unknownFields, so a decode-then-encode pass
 * reproduces them. Instances are immutable: newBuilder always throws, so derive changed values
 * with copy.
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

import com.squareup.wire.internal.sanitize

/**
 * Each property maps to the proto field number in its tag. OMIT_IDENTITY treats a field equal to
 * its default as absent, so after a round trip an empty id cannot be told apart from a missing
 * one. unknownFields carries bytes of fields this class does not model and is handed to the base
 * class.
 */
class ScheduleItemRegistration(
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "scheduleItemRegistrationExternalId",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 1,
    )
    val schedule_item_registration_external_id: String = "",
    @field:WireField(
        adapter = "onsite.v1.Status#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 2,
    )
    val status: Status = Status.ACTIVE,
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "scheduleItemExternalId",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 3,
    )
    val schedule_item_external_id: String = "",
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "registrationExternalId",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 4,
    )
    val registration_external_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ScheduleItemRegistration, Nothing>(ADAPTER, unknownFields) {
    /**
     * Builds a new instance with any chosen fields replaced. unknownFields is carried over unless
     * it is passed explicitly, so the copy still re-emits those bytes when encoded.
     */
    fun copy(
        schedule_item_registration_external_id: String = this.schedule_item_registration_external_id,
        status: Status = this.status,
        schedule_item_external_id: String = this.schedule_item_external_id,
        registration_external_id: String = this.registration_external_id,
        unknownFields: ByteString = this.unknownFields,
    ): ScheduleItemRegistration = ScheduleItemRegistration(schedule_item_registration_external_id, status, schedule_item_external_id, registration_external_id, unknownFields)

    /**
     * Compares unknownFields before the known fields, so two messages with identical known fields
     * but different preserved unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ScheduleItemRegistration) return false
        if (unknownFields != other.unknownFields) return false
        if (schedule_item_registration_external_id != other.schedule_item_registration_external_id) return false
        if (status != other.status) return false
        if (schedule_item_external_id != other.schedule_item_external_id) return false
        if (registration_external_id != other.registration_external_id) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode field, with 0 meaning "not yet computed". A
     * message whose real hash is 0 is recomputed on every call, which still gives a stable answer
     * because all properties are vals.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + schedule_item_registration_external_id.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + schedule_item_external_id.hashCode()
            result = result * 37 + registration_external_id.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Empty ids are left out, but status is always printed, even at the default ACTIVE. String
     * values pass through sanitize before they are printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (schedule_item_registration_external_id != "") result += """schedule_item_registration_external_id=${sanitize(schedule_item_registration_external_id)}"""
        result += """status=$status"""
        if (schedule_item_external_id != "") result += """schedule_item_external_id=${sanitize(schedule_item_external_id)}"""
        if (registration_external_id != "") result += """registration_external_id=${sanitize(registration_external_id)}"""
        return result.joinToString(prefix = "ScheduleItemRegistration{", separator = ", ", postfix = "}")
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<ScheduleItemRegistration> = object : ProtoAdapter<ScheduleItemRegistration>(
            FieldEncoding.LENGTH_DELIMITED,
            ScheduleItemRegistration::class,
            "type.googleapis.com/onsite.v1.ScheduleItemRegistration",
            Syntax.PROTO_3,
            null,
            "v1/schedule_item_registration.proto",
        ) {
            // Must count exactly the bytes that encode writes, so the same default checks gate
            // each field. For example, id "abc" at tag 1 costs one key byte, one length byte and
            // three data bytes, 5 in all. Status DELETED at tag 2 adds a key byte and a one-byte
            // varint, 2 more. With no unknown fields the total is 7.
            override fun encodedSize(value: ScheduleItemRegistration): Int {
                var size = value.unknownFields.size
                if (value.schedule_item_registration_external_id != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.schedule_item_registration_external_id)
                }
                if (value.status != Status.ACTIVE) {
                    size += Status.ADAPTER.encodedSizeWithTag(2, value.status)
                }
                if (value.schedule_item_external_id != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.schedule_item_external_id)
                }
                if (value.registration_external_id != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.registration_external_id)
                }
                return size
            }

            // Writes fields in ascending tag order and appends the preserved unknown bytes last.
            override fun encode(writer: ProtoWriter, value: ScheduleItemRegistration) {
                if (value.schedule_item_registration_external_id != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.schedule_item_registration_external_id)
                }
                if (value.status != Status.ACTIVE) {
                    Status.ADAPTER.encodeWithTag(writer, 2, value.status)
                }
                if (value.schedule_item_external_id != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.schedule_item_external_id)
                }
                if (value.registration_external_id != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 4, value.registration_external_id)
                }
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the back, so the steps run in the opposite
            // order: unknown bytes first, then tags descending. The result is the same byte
            // sequence as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ScheduleItemRegistration) {
                writer.writeBytes(value.unknownFields)
                if (value.registration_external_id != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 4, value.registration_external_id)
                }
                if (value.schedule_item_external_id != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.schedule_item_external_id)
                }
                if (value.status != Status.ACTIVE) {
                    Status.ADAPTER.encodeWithTag(writer, 2, value.status)
                }
                if (value.schedule_item_registration_external_id != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.schedule_item_registration_external_id)
                }
            }

            // Locals start at the proto3 defaults, so absent tags keep them. A tag seen twice
            // overwrites the earlier value, so the last occurrence wins.
            override fun decode(reader: ProtoReader): ScheduleItemRegistration {
                var schedule_item_registration_external_id: String = ""
                var status: Status = Status.ACTIVE
                var schedule_item_external_id: String = ""
                var registration_external_id: String = ""
                val unknownFields = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> schedule_item_registration_external_id = ProtoAdapter.STRING.decode(reader)
                        // A number that Status does not define makes the adapter throw. The raw
                        // number is then stored as a varint unknown field under tag 2, and status
                        // keeps its previous value, so re-encoding still emits the original
                        // number.
                        2 -> try {
                            status = Status.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> schedule_item_external_id = ProtoAdapter.STRING.decode(reader)
                        4 -> registration_external_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ScheduleItemRegistration(
                    schedule_item_registration_external_id = schedule_item_registration_external_id,
                    status = status,
                    schedule_item_external_id = schedule_item_external_id,
                    registration_external_id = registration_external_id,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields),
                )
            }

            // No field is marked for redaction, so redacting only strips the unknown bytes and
            // keeps every known value.
            override fun redact(value: ScheduleItemRegistration): ScheduleItemRegistration = value.copy(
                unknownFields = ByteString.EMPTY,
            )
        }

        // Writes an instance into a Parcel by encoding it with ADAPTER, and rebuilds it by
        // decoding those bytes.
        @JvmField
        public val CREATOR: Parcelable.Creator<ScheduleItemRegistration> = AndroidMessage.newCreator(ADAPTER)
    }
}
