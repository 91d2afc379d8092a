/*
 * Reads and writes SegmentRegistrationResultError as a JSON object with the keys "status", "data"
 * and "errors". Three delegate adapters are built once from the supplied Moshi: a String adapter
 * for status, an Any adapter for the free-form data value and an Errors adapter for the nested
 * object. fromJson fills local slots in any key order and skips unknown keys. It then requires all
 * three values to be present and non-null, and toJson writes the three keys in a fixed order.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SegmentRegistrationResultErrorJsonAdapter(moshi: Moshi) : JsonAdapter<SegmentRegistrationResultError>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status", "data", "errors")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    /**
     * The Any adapter returns whatever Moshi's standard object adapter builds for the value, for
     * example a Map for a JSON object or a Double for a number.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")
    private val errorsAdapter: JsonAdapter<SegmentRegistrationResultError.Errors> =
        moshi.adapter(SegmentRegistrationResultError.Errors::class.java, emptySet(), "errors")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(SegmentRegistrationResultError)")
    }

    override fun fromJson(reader: JsonReader): SegmentRegistrationResultError {
        reader.beginObject()
        var status: String? = null
        var data: Any? = null
        var errors: SegmentRegistrationResultError.Errors? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                // "data_" is the property name shown in error messages, while "data" is the JSON
                // key.
                1 -> data = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                2 -> errors = errorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (status == null) throw Util.missingProperty("status", "status", reader)
        // Because data is typed Any, an empty object or array passes; only a missing key fails
        // here, and an explicit JSON null has already failed inside the loop.
        if (data == null) throw Util.missingProperty("data_", "data", reader)
        if (errors == null) throw Util.missingProperty("errors", "errors", reader)

        return SegmentRegistrationResultError(status, data, errors)
    }

    override fun toJson(writer: JsonWriter, e: SegmentRegistrationResultError?) {
        if (e == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, e.status)
        writer.name("data")
        anyAdapter.toJson(writer, e.data)
        writer.name("errors")
        errorsAdapter.toJson(writer, e.errors)
        writer.endObject()
    }
}
