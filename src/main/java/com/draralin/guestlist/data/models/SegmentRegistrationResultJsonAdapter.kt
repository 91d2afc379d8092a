/*
 * Converts SegmentRegistrationResult to and from a JSON object with the keys "registration" and
 * "checkin_area". A single String adapter from the supplied Moshi decodes and encodes both values.
 * fromJson accepts the keys in any order and skips other keys. After endObject it throws if either
 * value was missing, while an explicit JSON null throws earlier inside the loop. toJson rejects a
 * null result and writes both keys in a fixed order.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SegmentRegistrationResultJsonAdapter(moshi: Moshi) : JsonAdapter<SegmentRegistrationResult>() {

    /**
     * Index 0 fills registrationId and index 1 fills areaId in the branches below, so reordering
     * these names would swap the two values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("registration", "checkin_area")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "registrationId")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(SegmentRegistrationResult)")
    }

    override fun fromJson(reader: JsonReader): SegmentRegistrationResult {
        reader.beginObject()
        var registrationId: String? = null
        // The local is named areaId, but error messages still report the property name
        // checkInAreaId.
        var areaId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> registrationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registrationId", "registration", reader)
                1 -> areaId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkInAreaId", "checkin_area", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (registrationId == null) throw Util.missingProperty("registrationId", "registration", reader)
        if (areaId == null) throw Util.missingProperty("checkInAreaId", "checkin_area", reader)

        return SegmentRegistrationResult(registrationId, areaId)
    }

    override fun toJson(writer: JsonWriter, result: SegmentRegistrationResult?) {
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registration")
        stringAdapter.toJson(writer, result.registrationId)
        writer.name("checkin_area")
        stringAdapter.toJson(writer, result.checkInAreaId)
        writer.endObject()
    }
}
