/*
 * Defines an immutable proto3 message for a device: external id, Status, name, type and uuid, with
 * unrecognized wire bytes kept in unknownFields. All serialization runs through the companion
 * ADAPTER. Its size, forward-encode and reverse-encode methods must agree on the same
 * skip-if-default rules, and decode reverses them. equals and hashCode include unknownFields, copy
 * carries them over, and redact strips only them. CREATOR reuses ADAPTER, so parcelling uses the
 * same binary form.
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
 * A device.
 */
public class Device(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceExternalId",
    )
    public val device_external_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "onsite.v1.Status#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val status: Status = Status.ACTIVE,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val name: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val type: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val uuid: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Device, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws since no builder type exists; derive modified instances with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two devices are equal only if their unrecognized bytes and all five named fields match, so a
     * device with the same uuid but a different name is unequal.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (other === this) return true
        if (other !is Device) return false
        if (unknownFields != other.unknownFields) return false
        if (device_external_id != other.device_external_id) return false
        if (status != other.status) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (uuid != other.uuid) return false
        return true
    }

    /**
     * Computed once and cached in the inherited hashCode slot (0 means uncomputed), combining
     * unknownFields and then each field in order with multiplier 37.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + device_external_id.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + uuid.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Produces Device{device_external_id=..., status=..., name=..., type=..., uuid=...}; string
     * fields go through sanitize, and unknownFields are omitted.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """device_external_id=${sanitize(device_external_id)}"""
        result += """status=$status"""
        result += """name=${sanitize(name)}"""
        result += """type=${sanitize(type)}"""
        result += """uuid=${sanitize(uuid)}"""
        return result.joinToString(prefix = "Device{", separator = ", ", postfix = "}")
    }

    /**
     * Unspecified arguments, including unknownFields, are taken from this instance.
     */
    public fun copy(
        device_external_id: String = this.device_external_id,
        status: Status = this.status,
        name: String = this.name,
        type: String = this.type,
        uuid: String = this.uuid,
        unknownFields: ByteString = this.unknownFields,
    ): Device = Device(device_external_id, status, name, type, uuid, unknownFields)

    public companion object {
        // Shared serializer used by the superclass constructor and by CREATOR; under proto3,
        // fields at their default are neither written nor needed on input.
        @JvmField
        public val ADAPTER: ProtoAdapter<Device> = object : ProtoAdapter<Device>(
            fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
            type = Device::class,
            typeUrl = "type.googleapis.com/onsite.v1.Device",
            syntax = Syntax.PROTO_3,
            identity = null,
            sourceFile = "v1/device.proto"
        ) {
            // Has to match encode byte for byte. It counts the raw unknown bytes plus tag and
            // payload for each field that is not empty or ACTIVE; for example, a device with only
            // uuid set adds just the tag-5 string size.
            override fun encodedSize(`value`: Device): Int {
                var size = value.unknownFields.size
                if (value.device_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_external_id)
                if (value.status != Status.ACTIVE) size += Status.ADAPTER.encodedSizeWithTag(2, value.status)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
                if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.type)
                if (value.uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.uuid)
                return size
            }

            // Writes tags 1 to 5 in ascending order with the same default checks as encodedSize,
            // and unknown bytes last.
            override fun encode(writer: ProtoWriter, `value`: Device) {
                if (value.device_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_external_id)
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2, value.status)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.type)
                if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.uuid)
                writer.writeBytes(value.unknownFields)
            }

            // Mirror image of the forward encode: the reverse writer prepends, so writing unknown
            // bytes first and tag 5 down to 1 gives an identical byte layout.
            override fun encode(writer: ReverseProtoWriter, `value`: Device) {
                writer.writeBytes(value.unknownFields)
                if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.uuid)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.type)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2, value.status)
                if (value.device_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_external_id)
            }

            // Fields start at their defaults and are filled as tags arrive until nextTag returns
            // -1; tags other than 1 to 5 are kept as unknown fields, not dropped.
            override fun decode(reader: ProtoReader): Device {
                var device_external_id: String = ""
                var status: Status = Status.ACTIVE
                var name: String = ""
                var type: String = ""
                var uuid: String = ""
                val unknownFields = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> device_external_id = ProtoAdapter.STRING.decode(reader)
                        // An unrecognized status number is kept as a tag-2 varint unknown field,
                        // and status stays at its current value, so decoding never fails on a
                        // newer enum value.
                        2 -> try {
                            status = Status.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> name = ProtoAdapter.STRING.decode(reader)
                        4 -> type = ProtoAdapter.STRING.decode(reader)
                        5 -> uuid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields collects the unrecognized bytes recorded since
                // beginMessage.
                return Device(
                    device_external_id = device_external_id,
                    status = status,
                    name = name,
                    type = type,
                    uuid = uuid,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Redaction changes only unknownFields; name, type, uuid and the other fields are
            // returned as they are.
            override fun redact(`value`: Device): Device = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed value so Java serialization does not rely on a computed version id.
        private const val serialVersionUID: kotlin.Long = 0L

        // Lets Android rebuild Device instances from a Parcel through ADAPTER.
        @JvmField
        public val CREATOR: Parcelable.Creator<Device> = AndroidMessage.newCreator(ADAPTER)
    }
}
