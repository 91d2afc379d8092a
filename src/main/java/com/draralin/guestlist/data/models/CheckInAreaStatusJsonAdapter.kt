/*
 * Reads and writes CheckInAreaStatus JSON with the required string keys status and name, skipping
 * any other key. With no defaults to track, fromJson needs no bit mask or reflective constructor
 * and always builds through the ordinary constructor.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckInAreaStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckInAreaStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CheckInAreaStatus").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckInAreaStatus {
        var status: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once; a repeated key keeps its last value.
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown keys are consumed, name and value, so the reader stays positioned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is reported only here, after endObject, as a missing property.
        return CheckInAreaStatus(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * A null value throws; callers that need nulls wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CheckInAreaStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
