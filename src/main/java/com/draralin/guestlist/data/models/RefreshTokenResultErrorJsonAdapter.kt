/*
 * Maps the RefreshTokenResultError JSON object, whose only recognized key is detail, to and from
 * the data class. Reading fails if detail is null or absent, and any other key is skipped.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshTokenResultErrorJsonAdapter(moshi: Moshi) :
        JsonAdapter<RefreshTokenResultError>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("detail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "detail")

    override fun fromJson(reader: JsonReader): RefreshTokenResultError {
        var detail: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected here; absence is rejected at construction below.
                0 -> detail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail", "detail", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RefreshTokenResultError(
                detail = detail ?: throw Util.missingProperty("detail", "detail", reader)
        )
    }

    /**
     * Writes exactly one key; a null value throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RefreshTokenResultError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("detail")
        stringAdapter.toJson(writer, value.detail)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenResultError)"
}
