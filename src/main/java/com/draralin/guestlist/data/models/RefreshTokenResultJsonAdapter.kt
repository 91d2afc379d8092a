/*
 * Converts between RefreshTokenResult and a JSON object whose keys are "token" and "refresh". It
 * reads with Moshi's streaming reader and writes the fields back in a fixed order. One shared
 * String adapter handles both fields. Unknown keys are skipped, while a null or absent field
 * raises a JsonDataException through Moshi's Util helpers.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenResultJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenResult>() {

    /**
     * Option indexes match the branches in fromJson: 0 is "token", 1 is "refresh", and -1 is any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "refresh")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(RefreshTokenResult)")
    }

    override fun fromJson(reader: JsonReader): RefreshTokenResult {
        reader.beginObject()
        var accessToken: String? = null
        var refreshToken: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "token", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refresh", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, so a key counts wherever it appears in the object; a
        // duplicate key keeps the last value read.
        if (accessToken == null) throw Util.missingProperty("accessToken", "token", reader)
        if (refreshToken == null) throw Util.missingProperty("refreshToken", "refresh", reader)

        return RefreshTokenResult(accessToken, refreshToken)
    }

    override fun toJson(writer: JsonWriter, result: RefreshTokenResult?) {
        // A null result is rejected here, so callers that need to write null must wrap this
        // adapter with nullSafe.
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, result.accessToken)
        writer.name("refresh")
        stringAdapter.toJson(writer, result.refreshToken)
        writer.endObject()
    }
}
