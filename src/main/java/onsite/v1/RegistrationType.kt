/*
 * Holds an immutable proto3 message that describes a registration type: an external identifier, a
 * Status enum, and name, description, access type and price, all stored as strings. A Wire adapter
 * sizes, encodes, decodes and redacts it, and a Parcelable creator is built on that adapter. Each
 * field is written only when it differs from its default, which is the empty string or
 * Status.ACTIVE, and unknown-field bytes are appended after the known fields. Decoding collects
 * known tags into locals and builds the message once at the end, keeping unrecognised tags and
 * unrecognised enum numbers as unknown fields so they reach the output again.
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
 * Every field has a default that encoding leaves off the wire, so a default value and a missing
 * field decode to the same message.
 */
class RegistrationType(
  @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "registrationTypeExternalId",
    label = WireField.Label.OMIT_IDENTITY,
    tag = 1,
  )
  val registration_type_external_id: String = "",
  @field:WireField(
    adapter = "onsite.v1.Status#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    tag = 2,
  )
  val status: Status = Status.ACTIVE,
  @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    tag = 3,
  )
  val name: String = "",
  @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    tag = 4,
  )
  val description: String = "",
  @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "accessType",
    label = WireField.Label.OMIT_IDENTITY,
    tag = 5,
  )
  val access_type: String = "",
  @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    tag = 6,
  )
  val price: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<RegistrationType, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so instances come only from the constructor or from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RegistrationType) return false
    // Preserved unknown bytes take part in equality, so messages with identical known fields can
    // still be unequal.
    if (unknownFields != other.unknownFields) return false
    if (registration_type_external_id != other.registration_type_external_id) return false
    if (status != other.status) return false
    if (name != other.name) return false
    if (description != other.description) return false
    if (access_type != other.access_type) return false
    if (price != other.price) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is computed once and cached in super.hashCode, with zero meaning not yet computed.
    // Each field is folded in with a multiplier of 37, in declaration order, after the unknown
    // fields.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + registration_type_external_id.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + description.hashCode()
      result = result * 37 + access_type.hashCode()
      result = result * 37 + price.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """registration_type_external_id=${sanitize(registration_type_external_id)}"""
    // The status is printed through its own toString and is not passed to sanitize like the string
    // fields.
    result += """status=$status"""
    result += """name=${sanitize(name)}"""
    result += """description=${sanitize(description)}"""
    result += """access_type=${sanitize(access_type)}"""
    result += """price=${sanitize(price)}"""
    return result.joinToString(prefix = "RegistrationType{", separator = ", ", postfix = "}")
  }

  fun copy(
    registration_type_external_id: String = this.registration_type_external_id,
    status: Status = this.status,
    name: String = this.name,
    description: String = this.description,
    access_type: String = this.access_type,
    price: String = this.price,
    unknownFields: ByteString = this.unknownFields,
  ): RegistrationType = RegistrationType(registration_type_external_id, status, name, description,
      access_type, price, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RegistrationType> = object : ProtoAdapter<RegistrationType>(
      FieldEncoding.LENGTH_DELIMITED,
      RegistrationType::class,
      "type.googleapis.com/onsite.v1.RegistrationType",
      Syntax.PROTO_3,
      null,
      "v1/registration_type.proto"
    ) {
      // This must mirror both encode methods field by field. For example, a message with only name
      // "ab" set sizes to one tag byte, one length byte and two content bytes, giving 4 plus the
      // unknown bytes.
      override fun encodedSize(`value`: RegistrationType): Int {
        var size = value.unknownFields.size
        if (value.registration_type_external_id != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(1, value.registration_type_external_id)
        // A status of ACTIVE is the default and adds nothing, so a message with every field at its
        // default sizes to just its unknown bytes.
        if (value.status != Status.ACTIVE) size += Status.ADAPTER.encodedSizeWithTag(2,
            value.status)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
        if (value.description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.description)
        if (value.access_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.access_type)
        if (value.price != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.price)
        return size
      }

      // Fields are written in ascending tag order, followed by the unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: RegistrationType) {
        if (value.registration_type_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.registration_type_external_id)
        if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2, value.status)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description)
        if (value.access_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.access_type)
        if (value.price != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.price)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds from back to front, so the fields are visited in descending tag
      // order, with the unknown bytes first. The bytes come out in the same order as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, `value`: RegistrationType) {
        writer.writeBytes(value.unknownFields)
        if (value.price != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.price)
        if (value.access_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.access_type)
        if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2, value.status)
        if (value.registration_type_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.registration_type_external_id)
      }

      // These locals start at the field defaults, so any tag absent from the input leaves its
      // default in the result.
      override fun decode(reader: ProtoReader): RegistrationType {
        var registration_type_external_id: String = ""
        var status: Status = Status.ACTIVE
        var name: String = ""
        var description: String = ""
        var access_type: String = ""
        var price: String = ""
        val unknownFields = reader.beginMessage(
        )
        while (true) {
          when (val tag = reader.nextTag(
          )) {
            -1 -> break
            1 -> registration_type_external_id = ProtoAdapter.STRING.decode(reader)
            // A status number the enum does not know is not dropped. It is stored as a varint
            // unknown field under tag 2, so status stays at its previous value and the number is
            // written again on encode.
            2 -> try {
              status = Status.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> name = ProtoAdapter.STRING.decode(reader)
            4 -> description = ProtoAdapter.STRING.decode(reader)
            5 -> access_type = ProtoAdapter.STRING.decode(reader)
            // When a tag repeats, the later occurrence overwrites the earlier one.
            6 -> price = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields takes the token returned by beginMessage and returns the
        // bytes of every skipped or re-added field.
        return RegistrationType(
          registration_type_external_id = registration_type_external_id,
          status = status,
          name = name,
          description = description,
          access_type = access_type,
          price = price,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }

      // Redaction clears only the unknown fields, and every known field, price included, is kept.
      override fun redact(`value`: RegistrationType): RegistrationType = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcel round trips run through ADAPTER's encode and decode, so the unknown fields are kept
    // as well.
    @JvmField
    val CREATOR: Parcelable.Creator<RegistrationType> = AndroidMessage.newCreator(ADAPTER)
  }
}
