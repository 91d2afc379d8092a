/*
 * Holds one immutable proto3 message with a single string identifier, plus the Wire adapter that
 * sizes, encodes, decodes and redacts it and a Parcelable creator built on that adapter. Encoding
 * writes field 1 only when the identifier is non-empty and then appends any unknown-field bytes
 * kept from an earlier decode. Decoding reads tags until the end of the message and keeps
 * unrecognised tags, so they reach the output again unchanged. Equality and hashing cover those
 * unknown bytes as well as the identifier.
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
 * The identifier defaults to the empty string, which is also the value that encoding leaves off
 * the wire, so a missing field and an empty field decode alike.
 */
class RegistrationDestroyed(
  @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "registrationExternalId",
    label = WireField.Label.OMIT_IDENTITY,
    tag = 1,
  )
  val registration_external_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<RegistrationDestroyed, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so new instances come only from the constructor or from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RegistrationDestroyed) return false
    // Unknown bytes count toward equality, so two messages with the same identifier but different
    // preserved unknown fields are unequal.
    if (unknownFields != other.unknownFields) return false
    if (registration_external_id != other.registration_external_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with zero meaning not yet computed, so a hash that
    // truly equals zero is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + registration_external_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """registration_external_id=${sanitize(registration_external_id)}"""
    // The result looks like RegistrationDestroyed{registration_external_id=…}, with the value
    // first passed through sanitize.
    return result.joinToString(prefix = "RegistrationDestroyed{", separator = ", ", postfix = "}")
  }

  fun copy(registration_external_id: String = this.registration_external_id,
      unknownFields: ByteString = this.unknownFields): RegistrationDestroyed =
      RegistrationDestroyed(registration_external_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RegistrationDestroyed> = object :
        ProtoAdapter<RegistrationDestroyed>(
      FieldEncoding.LENGTH_DELIMITED,
      RegistrationDestroyed::class,
      "type.googleapis.com/onsite.v1.RegistrationDestroyed",
      Syntax.PROTO_3,
      null,
      "v1/registration_destroyed.proto"
    ) {
      // The size must match what encode writes. For an identifier "abc" it is one tag byte, one
      // length byte and three content bytes, so 5 plus the unknown bytes.
      override fun encodedSize(`value`: RegistrationDestroyed): Int {
        var size = value.unknownFields.size
        if (value.registration_external_id != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(1, value.registration_external_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RegistrationDestroyed) {
        if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.registration_external_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills the buffer from back to front, so the unknown bytes are written
      // first to end up last, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: RegistrationDestroyed) {
        writer.writeBytes(value.unknownFields)
        if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.registration_external_id)
      }

      // Starts from the default, so a message without tag 1 yields an empty identifier.
      override fun decode(reader: ProtoReader): RegistrationDestroyed {
        var registration_external_id: String = ""
        val unknownFields = reader.beginMessage(
        )
        while (true) {
          when (val tag = reader.nextTag(
          )) {
            -1 -> break
            // If tag 1 appears more than once, the last value wins.
            1 -> registration_external_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RegistrationDestroyed(
          registration_external_id = registration_external_id,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }

      // Only the unknown fields are dropped, and the identifier is kept as is.
      override fun redact(`value`: RegistrationDestroyed): RegistrationDestroyed = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parceling goes through ADAPTER, so a parcel holds the same bytes as encode writes.
    @JvmField
    val CREATOR: Parcelable.Creator<RegistrationDestroyed> = AndroidMessage.newCreator(ADAPTER)
  }
}
