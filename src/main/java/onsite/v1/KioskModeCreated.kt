/*
 * Wraps a single kiosk-mode identifier as a proto3 message and converts it to and from protobuf
 * bytes and Android parcels through ADAPTER. An empty identifier counts as absent: it is never
 * written, and decode falls back to it when tag 1 is missing. Any other tag is carried in
 * unknownFields, so re-encoding keeps it.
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
 * The only field defaults to the empty string, so KioskModeCreated() encodes to nothing beyond its
 * unknown bytes.
 */
class KioskModeCreated(
	@field:WireField(
		tag = 1,
		adapter = "com.squareup.wire.ProtoAdapter#STRING",
		label = WireField.Label.OMIT_IDENTITY,
		jsonName = "kioskModeExternalId",
	)
	val kiosk_mode_external_id: String = "",
	unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<KioskModeCreated, Nothing>(ADAPTER, unknownFields) {
	override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is KioskModeCreated) return false
		// Unknown bytes count toward equality, so messages with the same identifier but different
		// unrecognised tags are not equal.
		if (unknownFields != other.unknownFields) return false
		if (kiosk_mode_external_id != other.kiosk_mode_external_id) return false
		return true
	}

	override fun hashCode(): Int {
		var result = hashCode
		// The hash is cached in the inherited field, with 0 meaning not yet computed. It is
		// combined as the unknown-bytes hash times 37 plus the identifier hash.
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + kiosk_mode_external_id.hashCode()
			hashCode = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		result += """kiosk_mode_external_id=${sanitize(kiosk_mode_external_id)}"""
		return result.joinToString(prefix = "KioskModeCreated{", separator = ", ", postfix = "}")
	}

	/**
	 * Omitted arguments keep the current values, unknown bytes included.
	 */
	fun copy(kiosk_mode_external_id: String = this.kiosk_mode_external_id,
               unknownFields: ByteString = this.unknownFields): KioskModeCreated = KioskModeCreated(
		kiosk_mode_external_id,
		unknownFields
	)

	companion object {
		@JvmField
    val ADAPTER: ProtoAdapter<KioskModeCreated> = object : ProtoAdapter<KioskModeCreated>(
      FieldEncoding.LENGTH_DELIMITED, 
      KioskModeCreated::class, 
      "type.googleapis.com/onsite.v1.KioskModeCreated", 
      Syntax.PROTO_3, 
      null, 
      "v1/kiosk_mode_created.proto"
    ) {
      // This skips the identifier under the same condition as both encode methods, so the reported
      // size matches the bytes written.
      override fun encodedSize(value: KioskModeCreated): Int {
        var size = value.unknownFields.size
        if (value.kiosk_mode_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.kiosk_mode_external_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: KioskModeCreated) {
        if (value.kiosk_mode_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.kiosk_mode_external_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the unknown fields first.
      override fun encode(writer: ReverseProtoWriter, value: KioskModeCreated) {
        writer.writeBytes(value.unknownFields)
        // The identifier is written after the unknown bytes to a writer that fills from the end,
        // so it lands ahead of them, matching the forward encode.
        if (value.kiosk_mode_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.kiosk_mode_external_id)
      }

      override fun decode(reader: ProtoReader): KioskModeCreated {
        var kiosk_mode_external_id: String = ""
        // If tag 1 appears more than once, the last value read wins. Every other tag is copied
        // into the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> kiosk_mode_external_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return KioskModeCreated(
          kiosk_mode_external_id = kiosk_mode_external_id,
          unknownFields = unknownFields
        )
      }

      // The identifier is kept as is; only the unknown bytes are cleared.
      override fun redact(value: KioskModeCreated): KioskModeCreated = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

		// Parceling goes through ADAPTER, so a parcel holds the same bytes encode writes.
		@JvmField
		val CREATOR: Parcelable.Creator<KioskModeCreated> = AndroidMessage.newCreator(ADAPTER)

		private const val serialVersionUID: Long = 0L
	}
}
