/*
 * Holds a kiosk configuration as an immutable proto3 message and provides the Wire adapter that
 * turns it into bytes and back, and that also backs Android parceling. The constructor takes
 * twenty-two single-valued fields, two repeated RegistrationType lists and the raw bytes of any
 * unrecognised fields. copy, equals, hashCode and toString all work over that same set of fields.
 * ADAPTER must keep its walks over the fields in step: encodedSize and the forward encode skip
 * each field at its default value, the reverse encode emits the same fields in the opposite order,
 * and decode starts from those defaults and overwrites them tag by tag. Adding a field means
 * changing every one of these places with the same tag and default.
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
 * Kiosk Mode configuration: welcome message, colors, images, search and check-in settings.
 */
public class KioskMode(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "kioskModeExternalId",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val kiosk_mode_external_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "onsite.v1.Status#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val status: Status = Status.ACTIVE,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val name: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "welcomeMessage",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val welcome_message: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val password: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "backgroundColor",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val background_color: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "customPortraitImage",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val custom_portrait_image: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "customLandscapeImage",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val custom_landscape_image: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "searchKeyOption",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val search_key_option: String = "",
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isDefault",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val is_default: Boolean = false,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isCustomized",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val is_customized: Boolean = false,
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isScanEnabled",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val is_scan_enabled: Boolean = false,
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isSearchEnabled",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val is_search_enabled: Boolean = false,
    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isSearchAutoCompleteEnabled",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val is_search_auto_complete_enabled: Boolean = false,
    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isStartButtonVisible",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val is_start_button_visible: Boolean = false,
    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "startButtonColor",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val start_button_color: String = "",
    @field:WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isDetailsVisibleAtCheckin",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val is_details_visible_at_checkin: Boolean = false,
    @field:WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "searchResultMessage",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val search_result_message: String = "",
    @field:WireField(
        tag = 19,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "finalMessageTitle",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val final_message_title: String = "",
    @field:WireField(
        tag = 20,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "finalMessageContent",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val final_message_content: String = "",
    @field:WireField(
        tag = 21,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        jsonName = "finalMessageDisplayTime",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val final_message_display_time: Long = 0L,
    @field:WireField(
        tag = 22,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "postCheckinSettings",
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    public val post_checkin_settings: String = "",
    registration_type_filters: List<RegistrationType> = emptyList(),
    details_visibility_filters: List<RegistrationType> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<KioskMode, Nothing>(ADAPTER, unknownFields) {
    // Tag 23 is a repeated field. The annotation sits on the class-body property rather than on
    // the constructor parameter, because the parameter only supplies the list that gets copied
    // here.
    @field:WireField(
        tag = 23,
        adapter = "onsite.v1.RegistrationType#ADAPTER",
        jsonName = "registrationTypeFilters",
        label = WireField.Label.REPEATED,
    )
    // Stores an immutable copy of the argument. A caller that later changes its own list, such as
    // the mutable list that decode fills, does not change this message.
    @JvmField
    public val registration_type_filters: List<RegistrationType> =
            immutableCopyOf("registration_type_filters", registration_type_filters)

    // Tag 24 uses the same repeated scheme as tag 23 but keeps its own list. The two lists are
    // never merged, even though both hold RegistrationType values.
    @field:WireField(
        tag = 24,
        adapter = "onsite.v1.RegistrationType#ADAPTER",
        jsonName = "detailsVisibilityFilters",
        label = WireField.Label.REPEATED,
    )
    // This is an independent copy. Equality and hashing compare it element by element in order, so
    // the same values in a different order make a different message.
    @JvmField
    public val details_visibility_filters: List<RegistrationType> =
            immutableCopyOf("details_visibility_filters", details_visibility_filters)

    // Hidden from Kotlin callers altogether. Kotlin code makes changed instances with copy instead
    // of a builder.
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    // Always throws an AssertionError. Any caller that can still reach it, such as Java code,
    // fails at run time instead of getting a builder.
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Each argument defaults to this instance's current value, so copy(name = "x") changes only
    // name. The result goes through the constructor again, which copies both lists once more.
    // unknownFields is carried over unless it is replaced, and redact depends on this to swap only
    // the lists and the unknown bytes.
    public fun copy(
        kiosk_mode_external_id: String = this.kiosk_mode_external_id,
        status: Status = this.status,
        name: String = this.name,
        welcome_message: String = this.welcome_message,
        password: String = this.password,
        background_color: String = this.background_color,
        custom_portrait_image: String = this.custom_portrait_image,
        custom_landscape_image: String = this.custom_landscape_image,
        search_key_option: String = this.search_key_option,
        is_default: Boolean = this.is_default,
        is_customized: Boolean = this.is_customized,
        is_scan_enabled: Boolean = this.is_scan_enabled,
        is_search_enabled: Boolean = this.is_search_enabled,
        is_search_auto_complete_enabled: Boolean = this.is_search_auto_complete_enabled,
        is_start_button_visible: Boolean = this.is_start_button_visible,
        start_button_color: String = this.start_button_color,
        is_details_visible_at_checkin: Boolean = this.is_details_visible_at_checkin,
        search_result_message: String = this.search_result_message,
        final_message_title: String = this.final_message_title,
        final_message_content: String = this.final_message_content,
        final_message_display_time: Long = this.final_message_display_time,
        post_checkin_settings: String = this.post_checkin_settings,
        registration_type_filters: List<RegistrationType> = this.registration_type_filters,
        details_visibility_filters: List<RegistrationType> = this.details_visibility_filters,
        unknownFields: ByteString = this.unknownFields,
    ): KioskMode = KioskMode(kiosk_mode_external_id, status, name, welcome_message, password,
            background_color, custom_portrait_image, custom_landscape_image, search_key_option,
            is_default, is_customized, is_scan_enabled, is_search_enabled,
            is_search_auto_complete_enabled, is_start_button_visible, start_button_color,
            is_details_visible_at_checkin, search_result_message, final_message_title,
            final_message_content, final_message_display_time, post_checkin_settings,
            registration_type_filters, details_visibility_filters, unknownFields)

    // Two messages are equal only when every field, both lists in element order, and the unknown
    // field bytes all match. A message decoded from bytes that held an unrecognised tag is
    // therefore not equal to one built by hand with the same known fields.
    public override fun equals(other: Any?): Boolean {
        // Same instance: equal without comparing any fields.
        if (other === this) return true
        // Rejects null and every other type. Because of the smart cast, the lines below can read
        // other's fields directly.
        if (other !is KioskMode) return false
        // ByteString compares by content, so two separately decoded messages with the same unknown
        // bytes still match here.
        if (unknownFields != other.unknownFields) return false
        if (kiosk_mode_external_id != other.kiosk_mode_external_id) return false
        if (status != other.status) return false
        if (name != other.name) return false
        if (welcome_message != other.welcome_message) return false
        if (password != other.password) return false
        if (background_color != other.background_color) return false
        if (custom_portrait_image != other.custom_portrait_image) return false
        if (custom_landscape_image != other.custom_landscape_image) return false
        if (search_key_option != other.search_key_option) return false
        if (is_default != other.is_default) return false
        if (is_customized != other.is_customized) return false
        if (is_scan_enabled != other.is_scan_enabled) return false
        if (is_search_enabled != other.is_search_enabled) return false
        if (is_search_auto_complete_enabled != other.is_search_auto_complete_enabled) return false
        if (is_start_button_visible != other.is_start_button_visible) return false
        if (start_button_color != other.start_button_color) return false
        if (is_details_visible_at_checkin != other.is_details_visible_at_checkin) return false
        if (search_result_message != other.search_result_message) return false
        if (final_message_title != other.final_message_title) return false
        if (final_message_content != other.final_message_content) return false
        // A plain Long comparison. A UINT64 value that decoded as negative still compares exactly.
        if (final_message_display_time != other.final_message_display_time) return false
        if (post_checkin_settings != other.post_checkin_settings) return false
        // List equality checks order and duplicates. [A, B] differs from [B, A], and [A] differs
        // from [A, A].
        if (registration_type_filters != other.registration_type_filters) return false
        if (details_visibility_filters != other.details_visibility_filters) return false
        return true
    }

    // Computes the hash once and caches it in the base class's hashCode slot. The message is
    // immutable, so the cached value stays valid for its whole life.
    public override fun hashCode(): Int {
        // A cached 0 means "not yet computed". A message whose real hash happens to be 0 is just
        // recomputed on each call, and gives the same result each time.
        var result = super.hashCode
        if (result == 0) {
            // Starts from the unknown bytes, then folds in each field in constructor order by
            // multiplying by 37 and adding its hash. If the first two hashes are 2 and 5, the
            // result after that step is 2 * 37 + 5 = 79. Int overflow wraps around silently.
            result = unknownFields.hashCode()
            result = result * 37 + kiosk_mode_external_id.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + welcome_message.hashCode()
            result = result * 37 + password.hashCode()
            result = result * 37 + background_color.hashCode()
            result = result * 37 + custom_portrait_image.hashCode()
            result = result * 37 + custom_landscape_image.hashCode()
            result = result * 37 + search_key_option.hashCode()
            result = result * 37 + is_default.hashCode()
            result = result * 37 + is_customized.hashCode()
            result = result * 37 + is_scan_enabled.hashCode()
            result = result * 37 + is_search_enabled.hashCode()
            result = result * 37 + is_search_auto_complete_enabled.hashCode()
            result = result * 37 + is_start_button_visible.hashCode()
            result = result * 37 + start_button_color.hashCode()
            result = result * 37 + is_details_visible_at_checkin.hashCode()
            result = result * 37 + search_result_message.hashCode()
            result = result * 37 + final_message_title.hashCode()
            result = result * 37 + final_message_content.hashCode()
            result = result * 37 + final_message_display_time.hashCode()
            result = result * 37 + post_checkin_settings.hashCode()
            // List hashes depend on element order, which matches the order-sensitive comparison in
            // equals.
            result = result * 37 + registration_type_filters.hashCode()
            result = result * 37 + details_visibility_filters.hashCode()
            // If two threads race here, both compute the same value from the same immutable
            // fields, so either write leaves a correct cache.
            super.hashCode = result
        }
        return result
    }

    // Builds a readable one-line form. Every single-valued field is listed in tag order, even when
    // it holds its default. String fields pass through sanitize, while enum, Boolean and Long
    // fields are printed as they are.
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """kiosk_mode_external_id=${sanitize(kiosk_mode_external_id)}"""
        result += """status=$status"""
        result += """name=${sanitize(name)}"""
        result += """welcome_message=${sanitize(welcome_message)}"""
        result += """password=${sanitize(password)}"""
        result += """background_color=${sanitize(background_color)}"""
        result += """custom_portrait_image=${sanitize(custom_portrait_image)}"""
        result += """custom_landscape_image=${sanitize(custom_landscape_image)}"""
        result += """search_key_option=${sanitize(search_key_option)}"""
        result += """is_default=$is_default"""
        result += """is_customized=$is_customized"""
        result += """is_scan_enabled=$is_scan_enabled"""
        result += """is_search_enabled=$is_search_enabled"""
        result += """is_search_auto_complete_enabled=$is_search_auto_complete_enabled"""
        result += """is_start_button_visible=$is_start_button_visible"""
        result += """start_button_color=${sanitize(start_button_color)}"""
        result += """is_details_visible_at_checkin=$is_details_visible_at_checkin"""
        result += """search_result_message=${sanitize(search_result_message)}"""
        result += """final_message_title=${sanitize(final_message_title)}"""
        result += """final_message_content=${sanitize(final_message_content)}"""
        result += """final_message_display_time=$final_message_display_time"""
        result += """post_checkin_settings=${sanitize(post_checkin_settings)}"""
        // The lists appear only when non-empty. An empty list leaves no entry at all, whereas an
        // empty string field still appears with its name.
        if (registration_type_filters.isNotEmpty()) {
            result += """registration_type_filters=$registration_type_filters"""
        }

        if (details_visibility_filters.isNotEmpty()) {
            result += """details_visibility_filters=$details_visibility_filters"""
        }

        // Wraps the parts in braces after the type name, separated by a comma and a space. A fresh
        // instance starts KioskMode{kiosk_mode_external_id=..., status=ACTIVE, followed by the
        // remaining fields.
        return result.joinToString(prefix = "KioskMode{", separator = ", ", postfix = "}")
    }

    // Holds the members that Wire and Android look up on the type itself: the adapter, the
    // serialization id and the parcel creator.
    public companion object {
        /**
         * The single shared adapter that every size, encode, decode and redact of this type goes
         * through. The class header passes it to AndroidMessage, and CREATOR is built from it. Its
         * arguments mark the message as length-delimited when nested, give its type URL, declare
         * proto3 syntax, give no identity value, and name the source schema path.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<KioskMode> = object : ProtoAdapter<KioskMode>(
            FieldEncoding.LENGTH_DELIMITED, 
            KioskMode::class, 
            "type.googleapis.com/onsite.v1.KioskMode", 
            PROTO_3, 
            null, 
            "v1/kiosk_mode.proto"
        ) {
            // Must return exactly the number of bytes that the encode methods write, so each skip
            // condition here mirrors the one there. Starting from the size of the unknown bytes,
            // each present field adds its key plus its payload. A message whose only non-default
            // field is is_default = true comes to 2 bytes: one for the key of tag 10 and one for
            // the varint 1.
            public override fun encodedSize(`value`: KioskMode): Int {
                var size = value.unknownFields.size
                if (value.kiosk_mode_external_id != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(1, value.kiosk_mode_external_id)
                // Status is skipped when it is ACTIVE because decode starts from ACTIVE. A message
                // with status ACTIVE therefore adds nothing for tag 2, and still reads back as
                // ACTIVE.
                if (value.status != Status.ACTIVE) size += Status.ADAPTER.encodedSizeWithTag(2,
                        value.status)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
                if (value.welcome_message != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(4, value.welcome_message)
                if (value.password != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(5, value.password)
                if (value.background_color != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(6, value.background_color)
                if (value.custom_portrait_image != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(7, value.custom_portrait_image)
                if (value.custom_landscape_image != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(8, value.custom_landscape_image)
                if (value.search_key_option != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(9, value.search_key_option)
                // A Boolean field counts only when it is true, since false is the default that
                // decode assumes when the tag is absent.
                if (value.is_default) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_default)
                if (value.is_customized) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(11, value.is_customized)
                if (value.is_scan_enabled) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(12, value.is_scan_enabled)
                if (value.is_search_enabled) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(13, value.is_search_enabled)
                if (value.is_search_auto_complete_enabled) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(14,
                        value.is_search_auto_complete_enabled)
                if (value.is_start_button_visible) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(15, value.is_start_button_visible)
                if (value.start_button_color != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(16, value.start_button_color)
                if (value.is_details_visible_at_checkin) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(17,
                        value.is_details_visible_at_checkin)
                if (value.search_result_message != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(18, value.search_result_message)
                if (value.final_message_title != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(19, value.final_message_title)
                if (value.final_message_content != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(20, value.final_message_content)
                // The check is against 0L only, so negative Longs are still written. A negative
                // Long stands for a UINT64 value of 2^63 or more, and as a varint it takes 10
                // bytes.
                if (value.final_message_display_time != 0L) size +=
                        ProtoAdapter.UINT64.encodedSizeWithTag(21,
                        value.final_message_display_time)
                if (value.post_checkin_settings != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(22, value.post_checkin_settings)
                // The repeated adapter adds one tagged entry per element and nothing for an empty
                // list. That is why this line has no guard, unlike the single-valued fields.
                size += RegistrationType.ADAPTER.asRepeated()
                        .encodedSizeWithTag(23, value.registration_type_filters)
                size += RegistrationType.ADAPTER.asRepeated()
                        .encodedSizeWithTag(24, value.details_visibility_filters)
                return size
            }

            // Writes the fields in ascending tag order, skipping those at their defaults, then
            // appends the unknown bytes at the end. Fields that were not recognised when read
            // therefore survive a round trip, but move after the known ones.
            public override fun encode(writer: ProtoWriter, `value`: KioskMode): Unit {
                if (value.kiosk_mode_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.kiosk_mode_external_id)
                // Uses the same ACTIVE skip as encodedSize. If the two conditions drifted apart,
                // the precomputed size would no longer match the written bytes.
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2,
                        value.status)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.welcome_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                        value.welcome_message)
                if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                        value.password)
                if (value.background_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
                        value.background_color)
                if (value.custom_portrait_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
                        value.custom_portrait_image)
                if (value.custom_landscape_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
                        value.custom_landscape_image)
                if (value.search_key_option != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
                        value.search_key_option)
                // The Boolean fields from 10 to 17 are written only when true, matching their size
                // checks.
                if (value.is_default) ProtoAdapter.BOOL.encodeWithTag(writer, 10,
                        value.is_default)
                if (value.is_customized) ProtoAdapter.BOOL.encodeWithTag(writer, 11,
                        value.is_customized)
                if (value.is_scan_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 12,
                        value.is_scan_enabled)
                if (value.is_search_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 13,
                        value.is_search_enabled)
                if (value.is_search_auto_complete_enabled)
                        ProtoAdapter.BOOL.encodeWithTag(writer, 14,
                        value.is_search_auto_complete_enabled)
                if (value.is_start_button_visible) ProtoAdapter.BOOL.encodeWithTag(writer, 15,
                        value.is_start_button_visible)
                if (value.start_button_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 16,
                        value.start_button_color)
                if (value.is_details_visible_at_checkin)
                        ProtoAdapter.BOOL.encodeWithTag(writer, 17,
                        value.is_details_visible_at_checkin)
                if (value.search_result_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 18,
                        value.search_result_message)
                if (value.final_message_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 19,
                        value.final_message_title)
                if (value.final_message_content != "") ProtoAdapter.STRING.encodeWithTag(writer, 20,
                        value.final_message_content)
                // Negative values pass this test and are written as ten-byte varints, just as
                // encodedSize counted them.
                if (value.final_message_display_time != 0L)
                        ProtoAdapter.UINT64.encodeWithTag(writer, 21,
                        value.final_message_display_time)
                if (value.post_checkin_settings != "") ProtoAdapter.STRING.encodeWithTag(writer, 22,
                        value.post_checkin_settings)
                // Writes each element as its own tag-23 entry through asRepeated. decode's tag-23
                // branch appends them back in the same order.
                RegistrationType.ADAPTER.asRepeated().encodeWithTag(writer, 23,
                        value.registration_type_filters)
                RegistrationType.ADAPTER.asRepeated().encodeWithTag(writer, 24,
                        value.details_visibility_filters)
                // The unknown bytes go last, after every known field.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards, so the calls come in
            // descending tag order with the unknown bytes first. The finished bytes have the same
            // layout as the forward encode. When editing, keep the field list and skip conditions
            // of both encode methods matched.
            public override fun encode(writer: ReverseProtoWriter, `value`: KioskMode): Unit {
                // Written first so that these bytes end up last in the output, as in the forward
                // encode.
                writer.writeBytes(value.unknownFields)
                // Tag 24 is written before tag 23 so that, once reversed, the tag-23 entries come
                // before the tag-24 entries.
                RegistrationType.ADAPTER.asRepeated().encodeWithTag(writer, 24,
                        value.details_visibility_filters)
                RegistrationType.ADAPTER.asRepeated().encodeWithTag(writer, 23,
                        value.registration_type_filters)
                if (value.post_checkin_settings != "") ProtoAdapter.STRING.encodeWithTag(writer, 22,
                        value.post_checkin_settings)
                // Uses the same nonzero check as the forward path, so both writers emit tag 21
                // under identical conditions.
                if (value.final_message_display_time != 0L)
                        ProtoAdapter.UINT64.encodeWithTag(writer, 21,
                        value.final_message_display_time)
                if (value.final_message_content != "") ProtoAdapter.STRING.encodeWithTag(writer, 20,
                        value.final_message_content)
                if (value.final_message_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 19,
                        value.final_message_title)
                if (value.search_result_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 18,
                        value.search_result_message)
                if (value.is_details_visible_at_checkin)
                        ProtoAdapter.BOOL.encodeWithTag(writer, 17,
                        value.is_details_visible_at_checkin)
                if (value.start_button_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 16,
                        value.start_button_color)
                if (value.is_start_button_visible) ProtoAdapter.BOOL.encodeWithTag(writer, 15,
                        value.is_start_button_visible)
                if (value.is_search_auto_complete_enabled)
                        ProtoAdapter.BOOL.encodeWithTag(writer, 14,
                        value.is_search_auto_complete_enabled)
                if (value.is_search_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 13,
                        value.is_search_enabled)
                if (value.is_scan_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 12,
                        value.is_scan_enabled)
                if (value.is_customized) ProtoAdapter.BOOL.encodeWithTag(writer, 11,
                        value.is_customized)
                if (value.is_default) ProtoAdapter.BOOL.encodeWithTag(writer, 10,
                        value.is_default)
                if (value.search_key_option != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
                        value.search_key_option)
                if (value.custom_landscape_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
                        value.custom_landscape_image)
                if (value.custom_portrait_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
                        value.custom_portrait_image)
                if (value.background_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
                        value.background_color)
                if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                        value.password)
                if (value.welcome_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                        value.welcome_message)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                // Uses the same ACTIVE skip as the other two passes. It sits near the end here so
                // that tag 2 lands near the front of the output.
                if (value.status != Status.ACTIVE) Status.ADAPTER.encodeWithTag(writer, 2,
                        value.status)
                // Tag 1 is written last, so it appears first in the finished bytes.
                if (value.kiosk_mode_external_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.kiosk_mode_external_id)
            }

            // Each local starts at its proto3 default, and tags are handled in whatever order they
            // arrive. When a single-valued tag appears twice, the later value replaces the earlier
            // one. Tags this code does not know are kept by readUnknownField and returned by
            // forEachTag as a ByteString.
            public override fun decode(reader: ProtoReader): KioskMode {
                var kiosk_mode_external_id: String = ""
                // If tag 2 never appears, the message decodes with status ACTIVE, which is the
                // value the encoders leave out.
                var status: Status = Status.ACTIVE
                var name: String = ""
                var welcome_message: String = ""
                var password: String = ""
                var background_color: String = ""
                var custom_portrait_image: String = ""
                var custom_landscape_image: String = ""
                var search_key_option: String = ""
                var is_default: Boolean = false
                var is_customized: Boolean = false
                var is_scan_enabled: Boolean = false
                var is_search_enabled: Boolean = false
                var is_search_auto_complete_enabled: Boolean = false
                var is_start_button_visible: Boolean = false
                var start_button_color: String = ""
                var is_details_visible_at_checkin: Boolean = false
                var search_result_message: String = ""
                var final_message_title: String = ""
                var final_message_content: String = ""
                var final_message_display_time: Long = 0L
                var post_checkin_settings: String = ""
                val registration_type_filters = mutableListOf<RegistrationType>()
                val details_visibility_filters = mutableListOf<RegistrationType>()
                // Loops until the end of this message's bytes, running the block once per field
                // key. The result is the collected bytes of any fields routed to readUnknownField
                // or addUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> kiosk_mode_external_id = ProtoAdapter.STRING.decode(reader)
                        // A status number that Status does not define is not dropped. It is kept
                        // as a varint unknown field under tag 2, so re-encoding writes it back.
                        // status keeps whatever it held before: ACTIVE, unless an earlier tag 2
                        // entry was read.
                        2 -> try {
                            status = Status.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> name = ProtoAdapter.STRING.decode(reader)
                        4 -> welcome_message = ProtoAdapter.STRING.decode(reader)
                        5 -> password = ProtoAdapter.STRING.decode(reader)
                        6 -> background_color = ProtoAdapter.STRING.decode(reader)
                        7 -> custom_portrait_image = ProtoAdapter.STRING.decode(reader)
                        8 -> custom_landscape_image = ProtoAdapter.STRING.decode(reader)
                        9 -> search_key_option = ProtoAdapter.STRING.decode(reader)
                        10 -> is_default = ProtoAdapter.BOOL.decode(reader)
                        11 -> is_customized = ProtoAdapter.BOOL.decode(reader)
                        12 -> is_scan_enabled = ProtoAdapter.BOOL.decode(reader)
                        13 -> is_search_enabled = ProtoAdapter.BOOL.decode(reader)
                        14 -> is_search_auto_complete_enabled = ProtoAdapter.BOOL.decode(reader)
                        15 -> is_start_button_visible = ProtoAdapter.BOOL.decode(reader)
                        16 -> start_button_color = ProtoAdapter.STRING.decode(reader)
                        17 -> is_details_visible_at_checkin = ProtoAdapter.BOOL.decode(reader)
                        18 -> search_result_message = ProtoAdapter.STRING.decode(reader)
                        19 -> final_message_title = ProtoAdapter.STRING.decode(reader)
                        20 -> final_message_content = ProtoAdapter.STRING.decode(reader)
                        // The UINT64 value lands in a signed Long. The largest value, 2^64 - 1,
                        // reads back as -1L, and encoding that Long writes the same varint again.
                        21 -> final_message_display_time = ProtoAdapter.UINT64.decode(reader)
                        22 -> post_checkin_settings = ProtoAdapter.STRING.decode(reader)
                        // Each tag-23 entry appends one element. Bytes holding tags 23, 24, 23
                        // give two registration filters and one visibility filter, each list in
                        // read order.
                        23 -> registration_type_filters.add(RegistrationType.ADAPTER.decode(reader))
                        24 -> details_visibility_filters.add(RegistrationType.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The constructor copies the mutable lists into immutable ones. The locals are
                // never seen outside this call.
                return KioskMode(
                    kiosk_mode_external_id = kiosk_mode_external_id,
                    status = status,
                    name = name,
                    welcome_message = welcome_message,
                    password = password,
                    background_color = background_color,
                    custom_portrait_image = custom_portrait_image,
                    custom_landscape_image = custom_landscape_image,
                    search_key_option = search_key_option,
                    is_default = is_default,
                    is_customized = is_customized,
                    is_scan_enabled = is_scan_enabled,
                    is_search_enabled = is_search_enabled,
                    is_search_auto_complete_enabled = is_search_auto_complete_enabled,
                    is_start_button_visible = is_start_button_visible,
                    start_button_color = start_button_color,
                    is_details_visible_at_checkin = is_details_visible_at_checkin,
                    search_result_message = search_result_message,
                    final_message_title = final_message_title,
                    final_message_content = final_message_content,
                    final_message_display_time = final_message_display_time,
                    post_checkin_settings = post_checkin_settings,
                    registration_type_filters = registration_type_filters,
                    details_visibility_filters = details_visibility_filters,
                    unknownFields = unknownFields
                )
            }

            // Keeps every single-valued field as it is. Each list element goes through
            // RegistrationType.ADAPTER's redact, and the unknown bytes are dropped. If the
            // original carried unknown fields, the redacted copy is therefore not equal to it.
            public override fun redact(`value`: KioskMode): KioskMode = value.copy(
                    registration_type_filters =
                            value.registration_type_filters.redactElements(RegistrationType.ADAPTER),
                    details_visibility_filters =
                            value.details_visibility_filters.redactElements(RegistrationType.ADAPTER),
                    unknownFields = ByteString.EMPTY)
        }

        /**
         * A fixed version number for Java serialization of this message.
         */
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val CREATOR: Parcelable.Creator<KioskMode> = AndroidMessage.newCreator(ADAPTER)
    }
}
