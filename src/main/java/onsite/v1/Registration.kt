/*
 * Holds one event attendee's registration as an immutable proto3 message and converts it to and
 * from the Wire binary format. The constructor fixes every field, and copy builds changed
 * instances because newBuilder only throws. The companion ADAPTER does the conversion. encodedSize
 * and both encode methods skip fields that hold their default. decode fills in defaults for absent
 * tags and keeps unrecognised bytes in unknownFields, and redact clears nested data and unknown
 * bytes. equals, hashCode and toString cover the same fields, and CREATOR lets Android parcel the
 * message through ADAPTER.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Registration - контракт регистрации участника события.
 */
public class Registration(
  registration_external_id: String = "",
  first_name: String = "",
  last_name: String = "",
  email: String = "",
  headline: String = "",
  registration_type: RegistrationType? = null,
  profile_picture_url: String = "",
  qr_code_text: String = "",
  barcode: String = "",
  order_slug: String = "",
  answers: List<CustomAnswer> = emptyList(),
  is_blocked: Boolean = false,
  is_refunded: Boolean = false,
  status: Status = Status.ACTIVE,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Registration, Nothing>(ADAPTER, unknownFields) {
  /**
   * Внешний ID регистрации
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "registrationExternalId",
    label = WireField.Label.OMIT_IDENTITY,
  )
  /**
   * Tag 1. Like every OMIT_IDENTITY string here, an empty value is never written and a missing tag
   * decodes back to empty, so an empty string and an unset field cannot be told apart.
   */
  public val registration_external_id: String = registration_external_id

  /**
   * Имя
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "firstName",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val first_name: String = first_name

  /**
   * Фамилия
   */
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "lastName",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val last_name: String = last_name

  /**
   * Email
   */
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val email: String = email

  /**
   * Должность/роль (headline)
   */
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val headline: String = headline

  /**
   * Тип регистрации
   */
  @WireField(
    tag = 6,
    adapter = "onsite.v1.RegistrationType#ADAPTER",
    jsonName = "registrationType",
    label = WireField.Label.OMIT_IDENTITY,
  )
  /**
   * Tag 6 and nullable. Null means absent and writes nothing, unlike the string fields, whose
   * absent value is the empty string.
   */
  public val registration_type: RegistrationType? = registration_type

  /**
   * URL фото профиля участника
   */
  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "profilePictureUrl",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val profile_picture_url: String = profile_picture_url

  /**
   * QR код текст (опционально)
   */
  @WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "qrCodeText",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val qr_code_text: String = qr_code_text

  /**
   * Barcode (опционально)
   */
  @WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val barcode: String = barcode

  /**
   * Код заказа (slug), к которому привязана регистрация
   */
  @WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "orderSlug",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val order_slug: String = order_slug

  /**
   * Ответы на кастомные вопросы
   */
  @WireField(
    tag = 11,
    adapter = "onsite.v1.CustomAnswer#ADAPTER",
    label = WireField.Label.REPEATED,
  )
  /**
   * Tag 11, repeated, and stored via immutableCopyOf rather than as the caller's list. An empty
   * list writes nothing and decodes back to an empty list.
   */
  public val answers: List<CustomAnswer> = immutableCopyOf("answers", answers)

  /**
   * Заблокирован ли
   */
  @WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isBlocked",
    label = WireField.Label.OMIT_IDENTITY,
  )
  /**
   * Tag 12. False is the omitted default, so only true ever reaches the wire; the same holds for
   * is_refunded under tag 13.
   */
  public val is_blocked: Boolean = is_blocked

  /**
   * Возвращен ли (refunded)
   */
  @WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isRefunded",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val is_refunded: Boolean = is_refunded

  /**
   * Статус регистрации
   */
  @WireField(
    tag = 14,
    adapter = "onsite.v1.Status#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
  )
  /**
   * Tag 14. ACTIVE is the default, so an ACTIVE status is never encoded, and a message without tag
   * 14 decodes as ACTIVE.
   */
  public val status: Status = status

  /**
   * Always throws AssertionError; create instances with the constructor or with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to this instance's value. The result goes through the primary
   * constructor again, so answers passes through immutableCopyOf once more.
   */
  public fun copy(
    registration_external_id: String = this.registration_external_id,
    first_name: String = this.first_name,
    last_name: String = this.last_name,
    email: String = this.email,
    headline: String = this.headline,
    registration_type: RegistrationType? = this.registration_type,
    profile_picture_url: String = this.profile_picture_url,
    qr_code_text: String = this.qr_code_text,
    barcode: String = this.barcode,
    order_slug: String = this.order_slug,
    answers: List<CustomAnswer> = this.answers,
    is_blocked: Boolean = this.is_blocked,
    is_refunded: Boolean = this.is_refunded,
    status: Status = this.status,
    unknownFields: ByteString = this.unknownFields,
  ): Registration = Registration(registration_external_id, first_name, last_name, email, headline,
      registration_type, profile_picture_url, qr_code_text, barcode, order_slug, answers,
      is_blocked, is_refunded, status, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Registration) return false
    // unknownFields is compared first, so two messages with identical known fields are still
    // unequal if they carry different unrecognised bytes.
    if (unknownFields != other.unknownFields) return false
    if (registration_external_id != other.registration_external_id) return false
    if (first_name != other.first_name) return false
    if (last_name != other.last_name) return false
    if (email != other.email) return false
    if (headline != other.headline) return false
    // Relies on the nested type's own equals; two nulls compare equal.
    if (registration_type != other.registration_type) return false
    if (profile_picture_url != other.profile_picture_url) return false
    if (qr_code_text != other.qr_code_text) return false
    if (barcode != other.barcode) return false
    if (order_slug != other.order_slug) return false
    // List equality requires the same answers in the same order.
    if (answers != other.answers) return false
    if (is_blocked != other.is_blocked) return false
    if (is_refunded != other.is_refunded) return false
    if (status != other.status) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cache field inherited from the base message, and 0 means it has not been
    // computed yet. A hash that genuinely comes out as 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash. For example,
      // a running 2 followed by a field hash of 5 gives 2*37+5 = 79, and Int overflow simply
      // wraps.
      result = result * 37 + registration_external_id.hashCode()
      result = result * 37 + first_name.hashCode()
      result = result * 37 + last_name.hashCode()
      result = result * 37 + email.hashCode()
      result = result * 37 + headline.hashCode()
      // A null registration_type adds 0.
      result = result * 37 + (registration_type?.hashCode() ?: 0)
      result = result * 37 + profile_picture_url.hashCode()
      result = result * 37 + qr_code_text.hashCode()
      result = result * 37 + barcode.hashCode()
      result = result * 37 + order_slug.hashCode()
      result = result * 37 + answers.hashCode()
      result = result * 37 + is_blocked.hashCode()
      result = result * 37 + is_refunded.hashCode()
      result = result * 37 + status.hashCode()
      // Caching works because every field is a val and cannot change after construction.
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields pass through sanitize before printing. The output reads like
    // Registration{registration_external_id=..., first_name=..., ...}.
    result += """registration_external_id=${sanitize(registration_external_id)}"""
    result += """first_name=${sanitize(first_name)}"""
    result += """last_name=${sanitize(last_name)}"""
    result += """email=${sanitize(email)}"""
    result += """headline=${sanitize(headline)}"""
    // A null registration_type and an empty answers list are left out of the text, while every
    // other field always appears, even when empty or false.
    if (registration_type != null) result += """registration_type=$registration_type"""
    result += """profile_picture_url=${sanitize(profile_picture_url)}"""
    result += """qr_code_text=${sanitize(qr_code_text)}"""
    result += """barcode=${sanitize(barcode)}"""
    result += """order_slug=${sanitize(order_slug)}"""
    if (answers.isNotEmpty()) result += """answers=$answers"""
    result += """is_blocked=$is_blocked"""
    result += """is_refunded=$is_refunded"""
    result += """status=$status"""
    return result.joinToString(prefix = "Registration{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Registration> = object : ProtoAdapter<Registration>(
      FieldEncoding.LENGTH_DELIMITED, 
      Registration::class, 
      "type.googleapis.com/onsite.v1.Registration", 
      Syntax.PROTO_3, 
      null, 
      "v1/registration.proto"
    ) {
      // Starts from the size of the retained unknown bytes and adds each field that encode would
      // write, using the same default checks, so the total agrees with the bytes encode produces.
      override fun encodedSize(`value`: Registration): Int {
        var size = value.unknownFields.size
        if (value.registration_external_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.registration_external_id)
        if (value.first_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.first_name)
        if (value.last_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.last_name)
        if (value.email != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.email)
        if (value.headline != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.headline)
        if (value.registration_type != null) size += RegistrationType.ADAPTER.encodedSizeWithTag(6, value.registration_type)
        if (value.profile_picture_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.profile_picture_url)
        if (value.qr_code_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.qr_code_text)
        if (value.barcode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.barcode)
        if (value.order_slug != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.order_slug)
        // Needs no guard: the repeated adapter contributes nothing for an empty list and one
        // tagged entry per answer otherwise.
        size += CustomAnswer.ADAPTER.asRepeated().encodedSizeWithTag(11, value.answers)
        if (value.is_blocked != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(12, value.is_blocked)
        if (value.is_refunded != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(13, value.is_refunded)
        if (value.status != Status.ACTIVE) size += Status.ADAPTER.encodedSizeWithTag(14, value.status)
        return size
      }

      // The forward writer puts fields in ascending tag order and then appends the unknown bytes
      // unchanged at the end.
      override fun encode(writer: ProtoWriter, `value`: Registration) {
        if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.registration_external_id)
        if (value.first_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.first_name)
        if (value.last_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.last_name)
        if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.email)
        if (value.headline != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.headline)
        if (value.registration_type != null) RegistrationType.ADAPTER.encodeWithTag(writer, 6, value.registration_type)
        if (value.profile_picture_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.profile_picture_url)
        if (value.qr_code_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.qr_code_text)
        if (value.barcode != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.barcode)
        if (value.order_slug != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.order_slug)
        CustomAnswer.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.answers)
        if (value.is_blocked != false) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_blocked)
        if (value.is_refunded != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.is_refunded)
        if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 14, value.status)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run backwards: unknown
      // bytes first, then tag 14 down to tag 1. The finished bytes come out in the same order as
      // the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: Registration) {
        writer.writeBytes(value.unknownFields)
        if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 14, value.status)
        if (value.is_refunded != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.is_refunded)
        if (value.is_blocked != false) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_blocked)
        CustomAnswer.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.answers)
        if (value.order_slug != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.order_slug)
        if (value.barcode != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.barcode)
        if (value.qr_code_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.qr_code_text)
        if (value.profile_picture_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.profile_picture_url)
        if (value.registration_type != null) RegistrationType.ADAPTER.encodeWithTag(writer, 6, value.registration_type)
        if (value.headline != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.headline)
        if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.email)
        if (value.last_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.last_name)
        if (value.first_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.first_name)
        if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.registration_external_id)
      }

      // Locals start at the same defaults the constructor uses, so any tag that never appears
      // leaves its field at the default.
      override fun decode(reader: ProtoReader): Registration {
        var registration_external_id: String = ""
        var first_name: String = ""
        var last_name: String = ""
        var email: String = ""
        var headline: String = ""
        var registration_type: RegistrationType? = null
        var profile_picture_url: String = ""
        var qr_code_text: String = ""
        var barcode: String = ""
        var order_slug: String = ""
        val answers: MutableList<CustomAnswer> = mutableListOf()
        var is_blocked: Boolean = false
        var is_refunded: Boolean = false
        var status: Status = Status.ACTIVE
        // forEachTag runs the block once per field tag read. It returns the bytes collected by
        // readUnknownField and addUnknownField, and these become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Scalar tags overwrite, so if a tag repeats in the input, the last value wins.
            1 -> registration_external_id = ProtoAdapter.STRING.decode(reader)
            2 -> first_name = ProtoAdapter.STRING.decode(reader)
            3 -> last_name = ProtoAdapter.STRING.decode(reader)
            4 -> email = ProtoAdapter.STRING.decode(reader)
            5 -> headline = ProtoAdapter.STRING.decode(reader)
            // A second tag 6 replaces the earlier registration_type rather than merging with it.
            6 -> registration_type = RegistrationType.ADAPTER.decode(reader)
            7 -> profile_picture_url = ProtoAdapter.STRING.decode(reader)
            8 -> qr_code_text = ProtoAdapter.STRING.decode(reader)
            9 -> barcode = ProtoAdapter.STRING.decode(reader)
            10 -> order_slug = ProtoAdapter.STRING.decode(reader)
            // Each tag 11 appends one answer, keeping wire order.
            11 -> answers.add(CustomAnswer.ADAPTER.decode(reader))
            12 -> is_blocked = ProtoAdapter.BOOL.decode(reader)
            13 -> is_refunded = ProtoAdapter.BOOL.decode(reader)
            // An enum number with no matching Status constant throws
            // EnumConstantNotFoundException, which is caught so decoding continues.
            14 -> try {
              status = Status.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // The raw number is kept as an unknown VARINT under tag 14, so re-encoding still
              // carries it. status keeps its prior value, which is ACTIVE unless an earlier tag 14
              // set it.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // Hands the mutable answers list to the constructor, which stores it via immutableCopyOf.
        return Registration(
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
          answers = answers,
          is_blocked = is_blocked,
          is_refunded = is_refunded,
          status = status,
          unknownFields = unknownFields
        )
      }

      // Clears unknownFields and redacts registration_type when present, plus each answer through
      // CustomAnswer's adapter. Every string, boolean and the status are copied unchanged.
      override fun redact(`value`: Registration): Registration = value.copy(
        registration_type = value.registration_type?.let(RegistrationType.ADAPTER::redact),
        answers = value.answers.redactElements(CustomAnswer.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Android rebuilds Registration from a Parcel through this creator, which newCreator builds
     * from ADAPTER.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<Registration> = AndroidMessage.newCreator(ADAPTER)
  }
}
