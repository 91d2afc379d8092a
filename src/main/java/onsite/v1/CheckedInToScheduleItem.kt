/*
 * Holds three strings, an optional timestamp and a boolean as an immutable proto3 message that
 * converts to and from protobuf bytes and Android parcels. The companion ADAPTER owns all binary
 * work. encodedSize, the forward and reverse encode paths and decode must agree on tags 1 to 5 and
 * on omitting default values, and redact and CREATOR reuse ADAPTER. Values change only through
 * copy or the constructor, because newBuilder throws. Tags that decode does not recognise are
 * carried in unknownFields and written back after the known fields.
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
 * Every field uses OMIT_IDENTITY, so empty strings, a null instant and false are never written. An
 * all-default instance encodes to nothing but its unknown fields.
 */
public class CheckedInToScheduleItem(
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
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "scheduleItemExternalId",
  )
  public val schedule_item_external_id: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "checkedInAt",
  )
  public val checked_in_at: java.time.Instant? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "doesRegister",
  )
  public val does_register: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CheckedInToScheduleItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Throws on every call; use copy to get a modified value.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckedInToScheduleItem) return false
    // Equality includes the preserved unknown bytes, not only the five known fields.
    if (unknownFields != other.unknownFields) return false
    if (registration_external_id != other.registration_external_id) return false
    if (checkin_area_external_id != other.checkin_area_external_id) return false
    if (schedule_item_external_id != other.schedule_item_external_id) return false
    if (checked_in_at != other.checked_in_at) return false
    if (does_register != other.does_register) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode holds the cached hash, with 0 meaning none yet. A hash that truly equals 0 is
    // recomputed each time, with the same result because every field is a val.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + registration_external_id.hashCode()
      result = result * 37 + checkin_area_external_id.hashCode()
      result = result * 37 + schedule_item_external_id.hashCode()
      // A null instant contributes 0 via Kotlin's nullable hashCode, and Boolean.hashCode gives
      // 1231 for true and 1237 for false.
      result = result * 37 + checked_in_at.hashCode()
      result = result * 37 + does_register.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """registration_external_id=${sanitize(registration_external_id)}"""
    result += """checkin_area_external_id=${sanitize(checkin_area_external_id)}"""
    result += """schedule_item_external_id=${sanitize(schedule_item_external_id)}"""
    // Only the timestamp is dropped when unset. does_register is printed even when false, and the
    // strings go through sanitize.
    if (checked_in_at != null) result += """checked_in_at=$checked_in_at"""
    result += """does_register=$does_register"""
    return result.joinToString(prefix = "CheckedInToScheduleItem{", separator = ", ", postfix = "}")
  }

  /**
   * Arguments default to the current values, so copy(does_register = true) keeps the three
   * strings, the timestamp and unknownFields.
   */
  public fun copy(
    registration_external_id: String = this.registration_external_id,
    checkin_area_external_id: String = this.checkin_area_external_id,
    schedule_item_external_id: String = this.schedule_item_external_id,
    checked_in_at: java.time.Instant? = this.checked_in_at,
    does_register: Boolean = this.does_register,
    unknownFields: ByteString = this.unknownFields,
  ): CheckedInToScheduleItem = CheckedInToScheduleItem(registration_external_id,
      checkin_area_external_id, schedule_item_external_id, checked_in_at, does_register,
      unknownFields)

  public companion object {
    // Must stay above CREATOR: companion properties initialise in declaration order, and CREATOR
    // reads ADAPTER.
    @JvmField
    public val ADAPTER: ProtoAdapter<CheckedInToScheduleItem> = object : ProtoAdapter<CheckedInToScheduleItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckedInToScheduleItem::class, 
      "type.googleapis.com/onsite.v1.CheckedInToScheduleItem", 
      Syntax.PROTO_3, 
      null, 
      "v1/checked_in_to_schedule_item.proto"
    ) {
      public override fun encodedSize(`value`: CheckedInToScheduleItem): Int {
        // Begins with the size of the unknown bytes and adds only the fields encode will write,
        // using the same skip tests as encode.
        var size = value.unknownFields.size
        if (value.registration_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.registration_external_id)
        if (value.checkin_area_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.checkin_area_external_id)
        if (value.schedule_item_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.schedule_item_external_id)
        if (value.checked_in_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(4, value.checked_in_at)
        // Example: with only does_register = true, tag 5 takes a one-byte key (varint wire type)
        // plus a one-byte value, so the total is 2 when there are no unknown fields.
        if (value.does_register != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.does_register)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CheckedInToScheduleItem) {
        if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.registration_external_id)
        if (value.checkin_area_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.checkin_area_external_id)
        if (value.schedule_item_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.schedule_item_external_id)
        if (value.checked_in_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.checked_in_at)
        if (value.does_register != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.does_register)
        // Unknown fields go last, after every known tag, so bytes this adapter cannot read survive
        // a decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: CheckedInToScheduleItem) {
        // ReverseProtoWriter builds from the back, so the unknown bytes come first here and tag 5
        // comes before tag 1. The finished output still reads tags 1 to 5 and then the unknown
        // fields, the same as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.does_register != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.does_register)
        if (value.checked_in_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.checked_in_at)
        if (value.schedule_item_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.schedule_item_external_id)
        if (value.checkin_area_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.checkin_area_external_id)
        if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.registration_external_id)
      }

      public override fun decode(reader: ProtoReader): CheckedInToScheduleItem {
        // Starting from the proto3 defaults means an absent tag leaves its field empty, null or
        // false, exactly as encode would have omitted it.
        var registration_external_id: String = ""
        var checkin_area_external_id: String = ""
        var schedule_item_external_id: String = ""
        var checked_in_at: java.time.Instant? = null
        var does_register: Boolean = false
        // Returns the bytes collected by readUnknownField for any tag outside 1 to 5, read to the
        // end of the message.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            1 -> registration_external_id = ProtoAdapter.STRING.decode(reader)
            2 -> checkin_area_external_id = ProtoAdapter.STRING.decode(reader)
            3 -> schedule_item_external_id = ProtoAdapter.STRING.decode(reader)
            4 -> checked_in_at = ProtoAdapter.INSTANT.decode(reader)
            5 -> does_register = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CheckedInToScheduleItem(
          registration_external_id = registration_external_id,
          checkin_area_external_id = checkin_area_external_id,
          schedule_item_external_id = schedule_item_external_id,
          checked_in_at = checked_in_at,
          does_register = does_register,
          unknownFields = unknownFields
        )
      }

      // Leaves the three strings and does_register as they are, runs a present timestamp through
      // INSTANT's redact and clears unknownFields.
      public override fun redact(`value`: CheckedInToScheduleItem): CheckedInToScheduleItem = value.copy(
        checked_in_at = value.checked_in_at?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version at 0.
    private const val serialVersionUID: Long = 0L

    // Parcel support for Android, built from ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<CheckedInToScheduleItem> = AndroidMessage.newCreator(ADAPTER)
  }
}
