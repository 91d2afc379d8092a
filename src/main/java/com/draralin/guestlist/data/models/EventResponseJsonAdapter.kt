/*
 * Reads and writes EventResponse JSON directly with Moshi calls, using one delegate adapter per
 * field type, each built once from the Moshi instance. fromJson walks the object and matches each
 * name against a fixed options table. It records in a bit mask whether the defaulted flag was
 * present. Once the object closes, it builds the instance either directly or through a reflected
 * defaults constructor that is cached across calls. toJson writes all eight fields back under the
 * same JSON names.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

internal class EventResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EventResponse>() {
    /**
     * The order here sets the index selectName returns and must match the branches in fromJson: 0
     * is external_id, through 7 for organization_external_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("external_id",
            "is_advanced_add_on_enabled", "name", "slug", "starts_at", "ends_at", "online_jwt_public_key", "organization_external_id")

    /**
     * Shared by both non-null String fields, externalId and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "externalId")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isAdvancedAddOnEnabled")

    /**
     * Shared by slug, onlineJwtPublicKey and organizationExternalId, all of which accept JSON
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "slug")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
            emptySet(), "startAt")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "endAt")

    /**
     * Holds the reflected constructor once looked up; volatile so other threads see it, and a race
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EventResponse>? = null

    override fun fromJson(reader: JsonReader): EventResponse {
        // Required slots start null so that a missing field can be detected after the loop; the
        // Boolean starts at its Kotlin default.
        var externalId: String? = null
        var isAdvancedAddOnEnabled: Boolean = false
        var name: String? = null
        var slug: String? = null
        var startAt: Date? = null
        var endAt: Date? = null
        var onlineJwtPublicKey: String? = null
        var organizationExternalId: String? = null
        // A cleared bit marks a parameter with a default value that was read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once, while an absent
                // field is caught only after the object ends.
                0 -> externalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalId", "external_id", reader)
                1 -> {
                    isAdvancedAddOnEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdvancedAddOnEnabled", "is_advanced_add_on_enabled", reader)
                    // Clears bit 1, the position of the second constructor parameter and the only
                    // one with a default, so -1 becomes -3.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // Nullable fields take JSON null as is and need no check.
                3 -> slug = nullableStringAdapter.fromJson(reader)
                4 -> startAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startAt", "starts_at", reader)
                5 -> endAt = nullableDateAdapter.fromJson(reader)
                6 -> onlineJwtPublicKey = nullableStringAdapter.fromJson(reader)
                7 -> organizationExternalId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a body without is_advanced_add_on_enabled leaves mask0 at -1, which is not
        // -3, so it falls through to the defaults path.
        if (mask0 == (1 shl 1).inv()) {
            // Every parameter with a default was read, so the constructor is called directly
            return EventResponse(
                    externalId = externalId ?: throw Util.missingProperty("externalId", "external_id", reader),
                    isAdvancedAddOnEnabled = isAdvancedAddOnEnabled,
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    slug = slug,
                    startAt = startAt ?: throw Util.missingProperty("startAt", "starts_at", reader),
                    endAt = endAt,
                    onlineJwtPublicKey = onlineJwtPublicKey,
                    organizationExternalId = organizationExternalId
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing defaults
        val localConstructor: Constructor<EventResponse> = this.constructorRef
                ?: EventResponse::class.java.getDeclaredConstructor(String::class.java,
                        Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Date::class.java,
                        Date::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Passes mask0 so the synthetic constructor substitutes false for the unread flag,
        // followed by a null marker argument; required fields are still checked for absence here.
        return localConstructor.newInstance(
                externalId ?: throw Util.missingProperty("externalId", "external_id", reader),
                isAdvancedAddOnEnabled,
                name ?: throw Util.missingProperty("name", "name", reader),
                slug,
                startAt ?: throw Util.missingProperty("startAt", "starts_at", reader),
                endAt,
                onlineJwtPublicKey,
                organizationExternalId,
                mask0,
                null
        )
    }

    /**
     * Emits the keys in the same order as the options table; a null value is rejected rather than
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: EventResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("external_id")
        stringAdapter.toJson(writer, value.externalId)
        writer.name("is_advanced_add_on_enabled")
        booleanAdapter.toJson(writer, value.isAdvancedAddOnEnabled)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("starts_at")
        dateAdapter.toJson(writer, value.startAt)
        writer.name("ends_at")
        nullableDateAdapter.toJson(writer, value.endAt)
        writer.name("online_jwt_public_key")
        nullableStringAdapter.toJson(writer, value.onlineJwtPublicKey)
        writer.name("organization_external_id")
        nullableStringAdapter.toJson(writer, value.organizationExternalId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventResponse)"
}
