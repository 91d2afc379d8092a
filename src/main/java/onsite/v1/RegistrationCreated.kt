/*
 * Holds one registration record as an immutable proto3 message with eleven string fields, a
 * repeated list of CustomAnswer entries and two boolean flags, and converts it to and from the
 * protobuf wire format through the companion ADAPTER. Decoding reads each tagged field into local
 * defaults and then builds an instance. Encoding writes only fields that differ from their
 * defaults, followed by any unknown bytes that were kept. The hash code is cached in the instance
 * after the first call, which relies on every field being read-only. CREATOR reuses ADAPTER, so an
 * Android Parcel carries the same bytes that encode produces.
 */
package onsite.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Each default ("" or false) is the proto3 identity value, and OMIT_IDENTITY means a field holding
 * it is left out of the encoded bytes. A decoded message therefore cannot tell an absent field
 * from one explicitly set to "" or false. answers is a plain constructor parameter so the class
 * body can store a copy of it rather than the caller's list.
 */
class RegistrationCreated(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "registrationExternalId",
        label = WireField.Label.OMIT_IDENTITY
    )
    val registration_external_id: kotlin.String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "firstName",
        label = WireField.Label.OMIT_IDENTITY
    )
    val first_name: kotlin.String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "lastName",
        label = WireField.Label.OMIT_IDENTITY
    )
    val last_name: kotlin.String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val email: kotlin.String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val headline: kotlin.String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "registrationType",
        label = WireField.Label.OMIT_IDENTITY
    )
    val registration_type: kotlin.String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "profilePictureUrl",
        label = WireField.Label.OMIT_IDENTITY
    )
    val profile_picture_url: kotlin.String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "qrCodeText",
        label = WireField.Label.OMIT_IDENTITY
    )
    val qr_code_text: kotlin.String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val barcode: kotlin.String = "",
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "registrationTypeExternalId",
        label = WireField.Label.OMIT_IDENTITY
    )
    val registration_type_external_id: kotlin.String = "",
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "orderSlug",
        label = WireField.Label.OMIT_IDENTITY
    )
    val order_slug: kotlin.String = "",
    answers: kotlin.collections.List<onsite.v1.CustomAnswer> = emptyList(),
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isBlocked",
        label = WireField.Label.OMIT_IDENTITY
    )
    val is_blocked: kotlin.Boolean = false,
    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isRefunded",
        label = WireField.Label.OMIT_IDENTITY
    )
    val is_refunded: kotlin.Boolean = false,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : AndroidMessage<onsite.v1.RegistrationCreated, Nothing>(ADAPTER, unknownFields) {
    // The annotation sits on the body property rather than the constructor parameter because this
    // property holds the copied list, not the argument. REPEATED means each element travels as its
    // own tag-12 record.
    @field:WireField(
        tag = 12,
        adapter = "onsite.v1.CustomAnswer#ADAPTER",
        label = WireField.Label.REPEATED
    )
    // Storing an immutable copy means later changes to the caller's list, such as the mutable list
    // built in decode, cannot alter this message or invalidate its cached hash code.
    val answers: kotlin.collections.List<onsite.v1.CustomAnswer> = immutableCopyOf("answers", answers)

    // Calling this throws an AssertionError, so callers must build changed instances through copy
    // instead.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is compared first, so two messages with identical known fields but different
    // preserved unknown bytes are not equal. answers is compared with list equality, so element
    // order matters.
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (other === this) return true
        if (other !is RegistrationCreated) return false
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
        if (registration_type_external_id != other.registration_type_external_id) return false
        if (order_slug != other.order_slug) return false
        if (answers != other.answers) return false
        if (is_blocked != other.is_blocked) return false
        if (is_refunded != other.is_refunded) return false
        return true
    }

    // The hash is stored in the inherited hashCode slot, and 0 means not yet computed. Each step
    // multiplies the running value by 37 and adds the next field's hash. For example, a running
    // value of 2 followed by a field hash of 5 gives 2*37+5 = 79.
    override fun hashCode(): kotlin.Int {
        var result = super.hashCode
        // If the combined hash itself comes out as 0, it is recomputed on every call. That costs
        // time but gives the same result, since the fields cannot change.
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
            result = result * 37 + registration_type_external_id.hashCode()
            result = result * 37 + order_slug.hashCode()
            result = result * 37 + answers.hashCode()
            result = result * 37 + is_blocked.hashCode()
            result = result * 37 + is_refunded.hashCode()
            // Caching is valid only because every field is a val and answers is an immutable copy.
            // Adding a mutable field would require dropping this cache.
            super.hashCode = result
        }
        return result
    }

    // String fields pass through sanitize, while the booleans and the answers list are printed
    // directly. Empty strings are still listed, so every string field appears in the output.
    override fun toString(): kotlin.String {
        val result = mutableListOf<kotlin.String>()
        result += """registration_external_id=${sanitize(registration_external_id)}"""
        result += """first_name=${sanitize(first_name)}"""
        result += """last_name=${sanitize(last_name)}"""
        result += """email=${sanitize(email)}"""
        result += """headline=${sanitize(headline)}"""
        result += """registration_type=${sanitize(registration_type)}"""
        result += """profile_picture_url=${sanitize(profile_picture_url)}"""
        result += """qr_code_text=${sanitize(qr_code_text)}"""
        result += """barcode=${sanitize(barcode)}"""
        result +=
                """registration_type_external_id=${sanitize(registration_type_external_id)}"""
        result += """order_slug=${sanitize(order_slug)}"""
        // answers is the only entry left out when it is empty, so a missing "answers=" in a log
        // means the list was empty, not that printing failed.
        if (answers.isNotEmpty()) result += """answers=$answers"""
        result += """is_blocked=$is_blocked"""
        result += """is_refunded=$is_refunded"""
        // For example, with only first_name set to Ann, the output starts with
        // "RegistrationCreated{registration_external_id=", and "first_name=" follows after ", ".
        return result.joinToString(prefix = "RegistrationCreated{", separator = ", ", postfix = "}")
    }

    // Every argument defaults to the current value, so copy(is_blocked = true) changes one flag
    // and keeps everything else, including unknownFields. The result is a new instance whose hash
    // cache starts empty, and its answers list is copied again by the constructor.
    fun copy(
        registration_external_id: kotlin.String = this.registration_external_id,
        first_name: kotlin.String = this.first_name,
        last_name: kotlin.String = this.last_name,
        email: kotlin.String = this.email,
        headline: kotlin.String = this.headline,
        registration_type: kotlin.String = this.registration_type,
        profile_picture_url: kotlin.String = this.profile_picture_url,
        qr_code_text: kotlin.String = this.qr_code_text,
        barcode: kotlin.String = this.barcode,
        registration_type_external_id: kotlin.String = this.registration_type_external_id,
        order_slug: kotlin.String = this.order_slug,
        answers: kotlin.collections.List<onsite.v1.CustomAnswer> = this.answers,
        is_blocked: kotlin.Boolean = this.is_blocked,
        is_refunded: kotlin.Boolean = this.is_refunded,
        unknownFields: okio.ByteString = this.unknownFields
    ): onsite.v1.RegistrationCreated = RegistrationCreated(
        registration_external_id = registration_external_id,
        first_name = first_name,
        last_name = last_name,
        email = email,
        headline = headline,
        registration_type = registration_type,
        profile_picture_url = profile_picture_url,
        qr_code_text = qr_code_text,
        barcode = barcode,
        registration_type_external_id = registration_type_external_id,
        order_slug = order_slug,
        answers = answers,
        is_blocked = is_blocked,
        is_refunded = is_refunded,
        unknownFields = unknownFields
    )

    // ADAPTER is declared before CREATOR because companion properties initialise in order and
    // CREATOR reads ADAPTER.
    companion object {
        // LENGTH_DELIMITED is the encoding used when this message is nested inside another. The
        // string arguments give the type URL and the source schema path, and PROTO_3 selects
        // proto3 rules.
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<onsite.v1.RegistrationCreated> = object :
                com.squareup.wire.ProtoAdapter<onsite.v1.RegistrationCreated>(
            FieldEncoding.LENGTH_DELIMITED, 
            onsite.v1.RegistrationCreated::class, 
            "type.googleapis.com/onsite.v1.RegistrationCreated", 
            PROTO_3, 
            null, 
            "v1/registration_created.proto"
        ) {
            // The size must match, byte for byte, what encode writes, since writers may rely on it
            // to size length prefixes. For example, first_name "Ann" at tag 2 adds 5 bytes: one
            // key byte (2<<3|2 = 18), one length byte (3) and three content bytes. is_blocked =
            // true at tag 13 adds 2 bytes: one key byte and one varint byte.
            override fun encodedSize(value: onsite.v1.RegistrationCreated): kotlin.Int {
                var size = value.unknownFields.size
                if (value.registration_external_id != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(1, value.registration_external_id)
                if (value.first_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.first_name)
                if (value.last_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.last_name)
                if (value.email != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
                        value.email)
                if (value.headline != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
                        value.headline)
                if (value.registration_type != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(6, value.registration_type)
                if (value.profile_picture_url != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(7, value.profile_picture_url)
                if (value.qr_code_text != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(8, value.qr_code_text)
                if (value.barcode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9,
                        value.barcode)
                if (value.registration_type_external_id != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(10,
                        value.registration_type_external_id)
                if (value.order_slug != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(11, value.order_slug)
                // No default check is needed here, because the repeated adapter sums one tagged
                // record per element and an empty list contributes 0.
                size += CustomAnswer.ADAPTER.asRepeated().encodedSizeWithTag(12, value.answers)
                if (value.is_blocked != false) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(13, value.is_blocked)
                if (value.is_refunded != false) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(14, value.is_refunded)
                return size
            }

            // Fields are written in ascending tag order, each skipped when it holds its default,
            // and unknown bytes go last.
            override fun encode(writer: com.squareup.wire.ProtoWriter, value: onsite.v1.RegistrationCreated) {
                if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.registration_external_id)
                if (value.first_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.first_name)
                if (value.last_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.last_name)
                if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.email)
                if (value.headline != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.headline)
                if (value.registration_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
                        value.registration_type)
                if (value.profile_picture_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
                        value.profile_picture_url)
                if (value.qr_code_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
                        value.qr_code_text)
                if (value.barcode != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.barcode)
                if (value.registration_type_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.registration_type_external_id)
                if (value.order_slug != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
                        value.order_slug)
                // An empty list writes nothing, and a list of n answers writes n separate tag-12
                // records in list order.
                CustomAnswer.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.answers)
                if (value.is_blocked != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13,
                        value.is_blocked)
                if (value.is_refunded != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14,
                        value.is_refunded)
                // Writing the preserved unknown bytes back keeps fields from a newer schema intact
                // when a message is decoded and then re-encoded.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so steps run in the opposite order
            // to the forward encoder: unknown bytes first, then tags 14 down to 1. The finished
            // bytes come out in the same order as the other encode. Any new field must be added to
            // both methods in mirrored positions.
            override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: onsite.v1.RegistrationCreated) {
                writer.writeBytes(value.unknownFields)
                if (value.is_refunded != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14,
                        value.is_refunded)
                if (value.is_blocked != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13,
                        value.is_blocked)
                CustomAnswer.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.answers)
                if (value.order_slug != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
                        value.order_slug)
                if (value.registration_type_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.registration_type_external_id)
                if (value.barcode != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.barcode)
                if (value.qr_code_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
                        value.qr_code_text)
                if (value.profile_picture_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
                        value.profile_picture_url)
                if (value.registration_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
                        value.registration_type)
                if (value.headline != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.headline)
                if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.email)
                if (value.last_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.last_name)
                if (value.first_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.first_name)
                if (value.registration_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.registration_external_id)
            }

            // Every local starts at its proto3 default, so a tag missing from the input leaves
            // that field at "" or false and answers empty.
            override fun decode(reader: ProtoReader): onsite.v1.RegistrationCreated {
                var registration_external_id: kotlin.String = ""
                var first_name: kotlin.String = ""
                var last_name: kotlin.String = ""
                var email: kotlin.String = ""
                var headline: kotlin.String = ""
                var registration_type: kotlin.String = ""
                var profile_picture_url: kotlin.String = ""
                var qr_code_text: kotlin.String = ""
                var barcode: kotlin.String = ""
                var registration_type_external_id: kotlin.String = ""
                var order_slug: kotlin.String = ""
                var is_blocked: kotlin.Boolean = false
                var is_refunded: kotlin.Boolean = false
                val answers = mutableListOf<onsite.v1.CustomAnswer>()
                // forEachTag loops over fields until the message ends and returns the bytes
                // gathered by readUnknownField. For example, a tag 15 from a newer schema ends up
                // in unknownFields instead of being dropped.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A scalar tag that appears more than once is simply overwritten, so the
                        // last occurrence wins.
                        1 -> registration_external_id = ProtoAdapter.STRING.decode(reader)
                        2 -> first_name = ProtoAdapter.STRING.decode(reader)
                        3 -> last_name = ProtoAdapter.STRING.decode(reader)
                        4 -> email = ProtoAdapter.STRING.decode(reader)
                        5 -> headline = ProtoAdapter.STRING.decode(reader)
                        6 -> registration_type = ProtoAdapter.STRING.decode(reader)
                        7 -> profile_picture_url = ProtoAdapter.STRING.decode(reader)
                        8 -> qr_code_text = ProtoAdapter.STRING.decode(reader)
                        9 -> barcode = ProtoAdapter.STRING.decode(reader)
                        10 -> registration_type_external_id = ProtoAdapter.STRING.decode(reader)
                        11 -> order_slug = ProtoAdapter.STRING.decode(reader)
                        // Each tag-12 record is decoded as a full CustomAnswer and appended, so
                        // answer order follows arrival order in the input.
                        12 -> answers.add(CustomAnswer.ADAPTER.decode(reader))
                        13 -> is_blocked = ProtoAdapter.BOOL.decode(reader)
                        14 -> is_refunded = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable answers list passed here is copied by the constructor, so nothing
                // outside can modify it afterwards.
                return RegistrationCreated(
                    registration_external_id = registration_external_id,
                    first_name = first_name,
                    last_name = last_name,
                    email = email,
                    headline = headline,
                    registration_type = registration_type,
                    profile_picture_url = profile_picture_url,
                    qr_code_text = qr_code_text,
                    barcode = barcode,
                    registration_type_external_id = registration_type_external_id,
                    order_slug = order_slug,
                    answers = answers,
                    is_blocked = is_blocked,
                    is_refunded = is_refunded,
                    unknownFields = unknownFields
                )
            }

            // None of the fields carries a redacted flag, so every string and boolean passes
            // through unchanged. Only each answer is redacted through CustomAnswer.ADAPTER, and
            // the unknown bytes are replaced with an empty ByteString.
            override fun redact(value: onsite.v1.RegistrationCreated): onsite.v1.RegistrationCreated = value.copy(answers =
                    value.answers.redactElements(CustomAnswer.ADAPTER), unknownFields =
                    ByteString.EMPTY)
        }

        // A fixed version id is used when the message goes through Java serialization.
        private const val serialVersionUID: kotlin.Long = 0L

        // The creator writes and reads Parcel contents through ADAPTER. It must stay declared
        // after ADAPTER so that it does not see ADAPTER before it has been set.
        @JvmField
        val CREATOR: Parcelable.Creator<onsite.v1.RegistrationCreated> = AndroidMessage.newCreator(ADAPTER)
    }
}
