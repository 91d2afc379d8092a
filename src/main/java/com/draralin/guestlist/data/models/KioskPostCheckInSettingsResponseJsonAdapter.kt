/*
 * Converts KioskPostCheckInSettingsResponse to and from a JSON object with two required string
 * fields. fromJson collects each value into a nullable local, skips any unrecognized name, and
 * builds the instance once the object closes. toJson writes both fields back in the same order.
 * Neither field has a default, so unlike adapters with defaulted parameters no bit mask or
 * reflected constructor is needed.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KioskPostCheckInSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<KioskPostCheckInSettingsResponse>() {
            /**
             * Index 0 maps to badgeReprint and index 1 to registrationDetails in the when branches
             * below.
             */
            private val options: JsonReader.Options =
                    JsonReader.Options.of("badge_reprint",
                    "registration_details")

            private val stringAdapter: JsonAdapter<String> =
                    moshi.adapter(String::class.java, emptySet(), "badgeReprint")

            override fun fromJson(reader: JsonReader): KioskPostCheckInSettingsResponse {
            var badgeReprint: String? = null
            var registrationDetails: String? = null

            reader.beginObject()
            while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // A present but null value throws immediately; a key that never appears is reported
            // only at construction.
            0 ->
            badgeReprint = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("badgeReprint", "badge_reprint",
        reader)
        1 ->
            registrationDetails = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("registrationDetails",
        "registration_details", reader)
        -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
        }
        }
            reader.endObject()
            // If a key never appeared, its missingProperty error is thrown here, with badgeReprint
            // checked first.
            return KioskPostCheckInSettingsResponse(
        badgeReprint = badgeReprint ?: throw Util.missingProperty("badgeReprint",
    "badge_reprint", reader),
        registrationDetails = registrationDetails ?: throw Util.missingProperty(
    "registrationDetails", "registration_details", reader)
        )
        }

            /**
             * A null value is rejected rather than written as JSON null.
             */
            override fun toJson(writer: JsonWriter, value: KioskPostCheckInSettingsResponse?) {
            if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

            writer.beginObject()
            writer.name("badge_reprint")
            stringAdapter.toJson(writer, value.badgeReprint)
            writer.name("registration_details")
            stringAdapter.toJson(writer, value.registrationDetails)
            writer.endObject()
        }

            override fun toString(): String = "GeneratedJsonAdapter(KioskPostCheckInSettingsResponse)"
        }
