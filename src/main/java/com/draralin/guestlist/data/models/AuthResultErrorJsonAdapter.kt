/*
 * Reads and writes AuthResultError JSON, matching the single key checkin_area_qr and skipping
 * every other key. Because qrErrors has a default, fromJson records in a bit mask whether the key
 * appeared, then picks either the plain constructor or a reflective one that applies the default.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthResultErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthResultError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("checkin_area_qr")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "qrErrors")

    @Volatile
    private var constructorRef: Constructor<AuthResultError>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AuthResultError").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthResultError {
        var qrErrors: List<String>? = null
        // Each cleared bit marks a parameter with a default value that was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    qrErrors = nullableListOfStringAdapter.fromJson(reader)
                    // Clears bit 0: starting from -1 (all bits set), reading the key leaves -2.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the key was present, so the ordinary constructor applies; an explicit JSON null
        // still passes null here.
        if (mask0 == -2) {
            return AuthResultError(
                qrErrors
            )
        }
        val localConstructor: Constructor<AuthResultError> = this.constructorRef ?:
                AuthResultError::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Key absent: the mask stays -1, telling Kotlin's default-argument constructor to use the
        // default for qrErrors; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            qrErrors,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthResultError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("checkin_area_qr")
        nullableListOfStringAdapter.toJson(writer, value.qrErrors)
        writer.endObject()
    }
}
