/*
 * Holds two strings and an optional timestamp as an immutable proto3 message that converts to and
 * from protobuf bytes and Android parcels. The companion ADAPTER does all the binary work.
 * encodedSize, both encode paths and decode must agree on tags 1 to 3 and on leaving out default
 * values, and redact and CREATOR are built on ADAPTER. Values change only through copy or the
 * constructor, since newBuilder throws. Tags that decode does not know are kept in unknownFields
 * and written back after the known fields.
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
 * Every field uses OMIT_IDENTITY, so an empty string or a null instant counts as absent and is
 * never written. A default instance and a decoded empty message therefore compare equal.
 */
public class CheckedInToEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "registrationExternalId",
  )
  public val registration_external_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "checkinAreaExternalId",
  )
  public val checkin_area_external_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "checkedInAt",
  )
  public val checked_in_at: java.time.Instant? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CheckedInToEvent, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; build changed values with copy or the constructor instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckedInToEvent) return false
    // Preserved unknown bytes take part in equality, so matching known fields alone are not
    // enough.
    if (unknownFields != other.unknownFields) return false
    if (registration_external_id != other.registration_external_id) return false
    if (checkin_area_external_id != other.checkin_area_external_id) return false
    if (checked_in_at != other.checked_in_at) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed. A hash that really comes
    // out as 0 is recomputed on each call, and it gives the same answer because every field is a
    // val.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + registration_external_id.hashCode()
      result = result * 37 + checkin_area_external_id.hashCode()
      // A null checked_in_at contributes 0 through Kotlin's nullable hashCode.
      result = result * 37 + checked_in_at.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Strings pass through sanitize, and the instant is left out entirely when null instead of
    // being printed as null.
    result += """registration_external_id=${sanitize(registration_external_id)}"""
    result += """checkin_area_external_id=${sanitize(checkin_area_external_id)}"""
    if (checked_in_at != null) result += """checked_in_at=$checked_in_at"""
    return result.joinToString(prefix = "CheckedInToEvent{", separator = ", ", postfix = "}")
  }

  /**
   * Each argument defaults to the current value, so copy(checked_in_at = null) clears only the
   * timestamp and keeps unknownFields.
   */
  public fun copy(
    registration_external_id: String = this.registration_external_id,
    checkin_area_external_id: String = this.checkin_area_external_id,
    checked_in_at: java.time.Instant? = this.checked_in_at,
    unknownFields: ByteString = this.unknownFields,
  ): CheckedInToEvent = CheckedInToEvent(registration_external_id, checkin_area_external_id,
      checked_in_at, unknownFields)

  public companion object {
    // Declared before CREATOR because companion properties initialise in order and CREATOR is
    // built from ADAPTER; reordering would hand CREATOR a null adapter.
    @JvmField
    public val ADAPTER: ProtoAdapter<CheckedInToEvent> = object : ProtoAdapter<CheckedInToEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckedInToEvent::class, 
      "type.googleapis.com/onsite.v1.CheckedInToEvent", 
      Syntax.PROTO_3, 
      null, 
      "v1/checked_in_to_event.proto"
    ) {
      public override fun encodedSize(`value`: CheckedInToEvent): Int {
        // Starts from the unknown bytes and adds only the fields encode will write, and the skip
        // tests must match encode exactly. Example: registration_external_id "abc" alone costs a
        // one-byte key (tag 1, length-delimited), a one-byte length and three data bytes, 5 in
        // all.
        var size = value.unknownFields.size
        if (value.registration_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.registration_external_id)
        if (value.checkin_area_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.checkin_area_external_id)
        if (value.checked_in_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(3, value.checked_in_at)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CheckedInToEvent) {
        if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.registration_external_id)
        if (value.checkin_area_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.checkin_area_external_id)
        if (value.checked_in_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 3, value.checked_in_at)
        // Writing the unknown fields last means re-encoding a decoded message keeps bytes this
        // adapter does not understand.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: CheckedInToEvent) {
        // ReverseProtoWriter fills from the end, so the order here is the reverse of the forward
        // encode; the finished bytes still read tags 1, 2, 3 and then the unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.checked_in_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 3, value.checked_in_at)
        if (value.checkin_area_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.checkin_area_external_id)
        if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.registration_external_id)
      }

      public override fun decode(reader: ProtoReader): CheckedInToEvent {
        // Locals start at the proto3 defaults, so a tag missing from the input leaves its field
        // empty or null, matching what encode omits.
        var registration_external_id: String = ""
        var checkin_area_external_id: String = ""
        var checked_in_at: java.time.Instant? = null
        // forEachTag walks tags to the end of the message and returns the bytes gathered by
        // readUnknownField for any tag other than 1 to 3.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, the later value overwrites the earlier one.
            1 -> registration_external_id = ProtoAdapter.STRING.decode(reader)
            2 -> checkin_area_external_id = ProtoAdapter.STRING.decode(reader)
            3 -> checked_in_at = ProtoAdapter.INSTANT.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CheckedInToEvent(
          registration_external_id = registration_external_id,
          checkin_area_external_id = checkin_area_external_id,
          checked_in_at = checked_in_at,
          unknownFields = unknownFields
        )
      }

      // Keeps both strings unchanged, passes a present timestamp through INSTANT's redact and
      // drops all unknown fields.
      public override fun redact(`value`: CheckedInToEvent): CheckedInToEvent = value.copy(
        checked_in_at = value.checked_in_at?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version at 0.
    private const val serialVersionUID: Long = 0L

    // Lets Android rebuild instances from a Parcel, using ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<CheckedInToEvent> = AndroidMessage.newCreator(ADAPTER)
  }
}
