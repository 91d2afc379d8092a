/*
 * Holds one registration record as an immutable proto3 message and moves it between Kotlin
 * objects, the protobuf wire format and Android parcels. The constructor fills thirteen scalar
 * fields and a list of custom answers, and keeps any bytes it did not recognise. The companion
 * ADAPTER does all the byte work: encodedSize and either encode overload write only fields that
 * differ from their defaults, and decode rebuilds an instance through the constructor. CREATOR and
 * redact both rely on that same adapter, and copy is the only supported way to derive a changed
 * instance.
 */
package onsite.v1

import android.os.Parcelable

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize

import okio.ByteString

/**
 * Every scalar defaults to its proto3 identity value, "" or false, and OMIT_IDENTITY marks those
 * values as never written to the wire. answers is a plain constructor parameter rather than a
 * property so that the body can store a copy of it. unknownFields carries the raw bytes of tags
 * the decoder did not know, so they survive a decode and re-encode round trip.
 */
public class RegistrationUpdated(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "registrationExternalId",
  )
  val registration_external_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "firstName",
  )
  val first_name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "lastName",
  )
  val last_name: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val email: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val headline: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "registrationType",
  )
  val registration_type: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "profilePictureUrl",
  )
  val profile_picture_url: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "qrCodeText",
  )
  val qr_code_text: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val barcode: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "orderSlug",
  )
  val order_slug: String = "",
  answers: List<CustomAnswer> = emptyList(),
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "registrationTypeExternalId",
  )
  val registration_type_external_id: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isBlocked",
  )
  val is_blocked: Boolean = false,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isRefunded",
  )
  val is_refunded: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<RegistrationUpdated, Nothing>(ADAPTER, unknownFields) {
  // The annotation for tag 11 sits here because the property is declared in the body. REPEATED
  // means each element is written as its own tag-11 record, not as one packed block.
  @field:WireField(
    tag = 11,
    adapter = "onsite.v1.CustomAnswer#ADAPTER",
    label = WireField.Label.REPEATED,
  )
  // immutableCopyOf gives the message a list of its own, so later changes to the caller's list
  // cannot alter this message. The field name is passed along so that a failure during the copy
  // can name the field.
  val answers: List<CustomAnswer> = immutableCopyOf("answers", answers)

  // This always throws an AssertionError, so no builder can be obtained from this class. Use copy
  // to derive a changed message.
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields is compared first, so two messages with identical known fields but different
  // unrecognised bytes are not equal. The answers lists are compared element by element, in order.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RegistrationUpdated) return false
    if (unknownFields != other.unknownFields) return false
    if (registration_external_id != other.registration_external_id) return false
    if (first_name != other.first_name) return false
    if (last_name != other.last_name) return false
    if (email != other.email) return false
    if (headline != other.headline) return false
    if (registration_type != other.registration_type) return false
    if (profile_picture_url != other.profile_picture_url) return false
    if (qr_code_text != other.qr_code_text) return false
    if (barcode != other.barcode) return false
    if (order_slug != other.order_slug) return false
    if (answers != other.answers) return false
    if (registration_type_external_id != other.registration_type_external_id) return false
    if (is_blocked != other.is_blocked) return false
    if (is_refunded != other.is_refunded) return false
    return true
  }

  // The result is cached in super.hashCode, and 0 means "not yet computed". A message whose hash
  // really works out to 0 is therefore recomputed on each call. The fold follows the same order as
  // equals: each step multiplies by 37 and adds the next field's hash. On the JVM, a false
  // is_refunded adds 1237 in the last step and a true one adds 1231.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + registration_external_id.hashCode()
      result = result * 37 + first_name.hashCode()
      result = result * 37 + last_name.hashCode()
      result = result * 37 + email.hashCode()
      result = result * 37 + headline.hashCode()
      result = result * 37 + registration_type.hashCode()
      result = result * 37 + profile_picture_url.hashCode()
      result = result * 37 + qr_code_text.hashCode()
      result = result * 37 + barcode.hashCode()
      result = result * 37 + order_slug.hashCode()
      result = result * 37 + answers.hashCode()
      result = result * 37 + registration_type_external_id.hashCode()
      result = result * 37 + is_blocked.hashCode()
      result = result * 37 + is_refunded.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Strings go through sanitize, while the booleans are printed raw. answers appears only when it
  // is non-empty, and unknownFields is never shown. A default message prints as
  // RegistrationUpdated{registration_external_id=, first_name=, ..., is_blocked=false,
  // is_refunded=false}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """registration_external_id=${sanitize(registration_external_id)}"""
    result += """first_name=${sanitize(first_name)}"""
    result += """last_name=${sanitize(last_name)}"""
    result += """email=${sanitize(email)}"""
    result += """headline=${sanitize(headline)}"""
    result += """registration_type=${sanitize(registration_type)}"""
    result += """profile_picture_url=${sanitize(profile_picture_url)}"""
    result += """qr_code_text=${sanitize(qr_code_text)}"""
    result += """barcode=${sanitize(barcode)}"""
    result += """order_slug=${sanitize(order_slug)}"""
    if (answers.isNotEmpty()) result += """answers=$answers"""
    result += """registration_type_external_id=${sanitize(registration_type_external_id)}"""
    result += """is_blocked=$is_blocked"""
    result += """is_refunded=$is_refunded"""
    return result.joinToString(prefix = "RegistrationUpdated{", separator = ", ", postfix = "}")
  }

  // Every argument defaults to this instance's current value, so naming one argument changes only
  // that field. The result is built through the constructor, so a list passed as answers is copied
  // again.
  public fun copy(
    registration_external_id: String = this.registration_external_id,
    first_name: String = this.first_name,
    last_name: String = this.last_name,
    email: String = this.email,
    headline: String = this.headline,
    registration_type: String = this.registration_type,
    profile_picture_url: String = this.profile_picture_url,
    qr_code_text: String = this.qr_code_text,
    barcode: String = this.barcode,
    order_slug: String = this.order_slug,
    answers: List<CustomAnswer> = this.answers,
    registration_type_external_id: String = this.registration_type_external_id,
    is_blocked: Boolean = this.is_blocked,
    is_refunded: Boolean = this.is_refunded,
    unknownFields: ByteString = this.unknownFields,
  ): RegistrationUpdated = RegistrationUpdated(registration_external_id, first_name, last_name,
      email, headline, registration_type, profile_picture_url, qr_code_text, barcode, order_slug,
      answers, registration_type_external_id, is_blocked, is_refunded, unknownFields)

  public companion object {
    // LENGTH_DELIMITED is the encoding used when this message is nested in another. The type URL,
    // the PROTO_3 syntax and the source path are passed to the adapter as fixed data.
    @JvmField
    public val ADAPTER: ProtoAdapter<RegistrationUpdated> = object :
        ProtoAdapter<RegistrationUpdated>(
      FieldEncoding.LENGTH_DELIMITED, 
      RegistrationUpdated::class, 
      "type.googleapis.com/onsite.v1.RegistrationUpdated", 
      PROTO_3, 
      null, 
      "v1/registration_updated.proto"
    ) {
      // The size starts with the unknown bytes and adds each field under the same default checks
      // that encode uses. If the two ever disagree, the length prefix written for a nested message
      // would not match its body. For example, email "a@b" adds 5 bytes: 1 for the tag-4 key, 1
      // for the length and 3 for the text. A true is_blocked adds 2 bytes.
      override fun encodedSize(value: RegistrationUpdated): Int {
        var size = value.unknownFields.size
        if (value.registration_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.registration_external_id)
        if (value.first_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.first_name)
        if (value.last_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.last_name)
        if (value.email != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.email)
        if (value.headline != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.headline)
        if (value.registration_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
            value.registration_type)
        if (value.profile_picture_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.profile_picture_url)
        if (value.qr_code_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8,
            value.qr_code_text)
        if (value.barcode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.barcode)
        if (value.order_slug != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10,
            value.order_slug)
        // There is no guard here because an empty list contributes 0 bytes. Each element adds its
        // own key, length prefix and encoded body.
        size += CustomAnswer.ADAPTER.asRepeated().encodedSizeWithTag(11, value.answers)
        if (value.registration_type_external_id != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(12, value.registration_type_external_id)
        if (value.is_blocked != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(13,
            value.is_blocked)
        if (value.is_refunded != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(14,
            value.is_refunded)
        return size
      }

      // Fields are written in ascending tag order, skipping default values, and the unknown bytes
      // are appended last. As a result, a message with only defaults and no unknown bytes encodes
      // to zero bytes.
      override fun encode(writer: ProtoWriter, value: RegistrationUpdated) {
        if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.registration_external_id)
        if (value.first_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.first_name)
        if (value.last_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.last_name)
        if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.email)
        if (value.headline != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.headline)
        if (value.registration_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.registration_type)
        if (value.profile_picture_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.profile_picture_url)
        if (value.qr_code_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.qr_code_text)
        if (value.barcode != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.barcode)
        if (value.order_slug != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.order_slug)
        // This call writes nothing when the list is empty; otherwise it writes one tag-11 record
        // per answer, in list order.
        CustomAnswer.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.answers)
        if (value.registration_type_external_id != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 12, value.registration_type_external_id)
        if (value.is_blocked != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.is_blocked)
        if (value.is_refunded != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14,
            value.is_refunded)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end backwards. Writing the unknown bytes
      // first and then the tags from 14 down to 1 therefore produces the same byte order as the
      // forward encode. Any new field must be placed here in mirrored order.
      override fun encode(writer: ReverseProtoWriter, value: RegistrationUpdated) {
        writer.writeBytes(value.unknownFields)
        if (value.is_refunded != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14,
            value.is_refunded)
        if (value.is_blocked != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13,
            value.is_blocked)
        if (value.registration_type_external_id != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 12, value.registration_type_external_id)
        // The elements of the repeated field are handled inside this call. They come out in list
        // order, the same as in the forward writer.
        CustomAnswer.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.answers)
        if (value.order_slug != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.order_slug)
        if (value.barcode != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.barcode)
        if (value.qr_code_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.qr_code_text)
        if (value.profile_picture_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.profile_picture_url)
        if (value.registration_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.registration_type)
        if (value.headline != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.headline)
        if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.email)
        if (value.last_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.last_name)
        if (value.first_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.first_name)
        if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.registration_external_id)
      }

      // Each local starts at the same default as the constructor, so a field absent from the input
      // reads back as "" or false. If a scalar tag appears more than once, the last value read
      // wins.
      override fun decode(reader: ProtoReader): RegistrationUpdated {
        var registration_external_id: String = ""
        var first_name: String = ""
        var last_name: String = ""
        var email: String = ""
        var headline: String = ""
        var registration_type: String = ""
        var profile_picture_url: String = ""
        var qr_code_text: String = ""
        var barcode: String = ""
        var order_slug: String = ""
        var registration_type_external_id: String = ""
        var is_blocked: Boolean = false
        var is_refunded: Boolean = false
        val answers = mutableListOf<CustomAnswer>()
        // forEachTag calls this block once per field in the input and returns the bytes of every
        // tag passed to readUnknownField. Those bytes become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> registration_external_id = ProtoAdapter.STRING.decode(reader)
            2 -> first_name = ProtoAdapter.STRING.decode(reader)
            3 -> last_name = ProtoAdapter.STRING.decode(reader)
            4 -> email = ProtoAdapter.STRING.decode(reader)
            5 -> headline = ProtoAdapter.STRING.decode(reader)
            6 -> registration_type = ProtoAdapter.STRING.decode(reader)
            7 -> profile_picture_url = ProtoAdapter.STRING.decode(reader)
            8 -> qr_code_text = ProtoAdapter.STRING.decode(reader)
            9 -> barcode = ProtoAdapter.STRING.decode(reader)
            10 -> order_slug = ProtoAdapter.STRING.decode(reader)
            // Each tag-11 record appends one answer, so the decoded list keeps the order in which
            // the answers appeared in the input, even if other tags come between them.
            11 -> answers.add(CustomAnswer.ADAPTER.decode(reader))
            12 -> registration_type_external_id = ProtoAdapter.STRING.decode(reader)
            13 -> is_blocked = ProtoAdapter.BOOL.decode(reader)
            14 -> is_refunded = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The arguments are named, so their order here does not matter. The mutable answers list
        // is copied by the constructor, so the returned message does not share it.
        return RegistrationUpdated(
          registration_external_id = registration_external_id,
          first_name = first_name,
          last_name = last_name,
          email = email,
          headline = headline,
          registration_type = registration_type,
          profile_picture_url = profile_picture_url,
          qr_code_text = qr_code_text,
          barcode = barcode,
          order_slug = order_slug,
          registration_type_external_id = registration_type_external_id,
          is_blocked = is_blocked,
          is_refunded = is_refunded,
          answers = answers,
          unknownFields = unknownFields
        )
      }

      // Each answer is passed through CustomAnswer's own redact, and the unknown bytes are
      // dropped. All string and boolean fields are kept unchanged, because none of them is marked
      // as redacted.
      override fun redact(value: RegistrationUpdated): RegistrationUpdated = value.copy(
        answers = value.answers.redactElements(CustomAnswer.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // The Creator is built from ADAPTER, so parceling an instance goes through the adapter's
    // encode and decode. The null and default rules above apply equally to messages passed through
    // a Parcel.
    @JvmField
    public val CREATOR: Parcelable.Creator<RegistrationUpdated> = AndroidMessage.newCreator(ADAPTER)

    // This is a fixed serialization version id for the class.
    private const val serialVersionUID: Long = 0L
  }
}
