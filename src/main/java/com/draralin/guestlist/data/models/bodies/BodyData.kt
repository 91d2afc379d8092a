/*
 * Request bodies sent as JSON, with hand-written Moshi adapters that map each Kotlin field to its
 * wire name. A shared base reads and writes objects whose fields are all strings. Each subclass
 * supplies the wire names, lists a value's fields in that order, and builds a value back from such
 * a list.
 */
package com.draralin.guestlist.data.models.bodies

import com.draralin.guestlist.domain.models.bodies.SignInBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Login body: the scanned or typed check-in area code and this device's id. */
@JsonClass(generateAdapter = true)
data class SignInBodyData(val code: String, val deviceUuid: String)

/**
 * The body's value becomes the code, and the caller supplies the device id.
 */
fun SignInBody.mapToData(deviceId: String) = SignInBodyData(code = value, deviceUuid = deviceId)

@JsonClass(generateAdapter = true)
data class RefreshTokenBodyData(val refreshToken: String)

@JsonClass(generateAdapter = true)
data class SegmentRegistrationBodyData(val checkInAreaId: String, val registrationId: String)

/**
 * Moshi adapter of a body whose fields are all strings, written under the given JSON names in
 * constructor order. Moshi finds the subclasses below by name through @JsonClass.
 */
abstract class StringFieldsJsonAdapter<T>(private vararg val names: String) : JsonAdapter<T>() {
    /**
     * Prepared once, so that selectName matches each key to its index in names.
     */
    private val options = JsonReader.Options.of(*names)

    protected abstract fun values(value: T): List<String>

    protected abstract fun create(values: List<String>): T

    override fun fromJson(reader: JsonReader): T {
        // One slot per name, null until its key is read; a repeated key keeps its last value.
        val values = arrayOfNulls<String>(names.size)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // Unknown keys are skipped along with their values, so extra fields are ignored.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                values[index] = reader.nextString()
            }
        }
        reader.endObject()
        // A slot still null means its key was absent, which throws Moshi's missing-property error.
        // For example, a sign-in body without device_uuid fails at index 1.
        return create(values.mapIndexed { i, v -> v ?: throw Util.missingProperty(names[i], names[i], reader) })
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // zip pairs names and values by position, so values() must return them in the same order
        // as names.
        names.zip(values(value)).forEach { (name, v) -> writer.name(name).value(v) }
        writer.endObject()
    }
}

class SignInBodyDataJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) :
    StringFieldsJsonAdapter<SignInBodyData>("checkin_area_qr", "device_uuid") {
    override fun values(value: SignInBodyData) = listOf(value.code, value.deviceUuid)
    /**
     * The indices follow the names given above: 0 is checkin_area_qr and 1 is device_uuid.
     */
    override fun create(values: List<String>) = SignInBodyData(values[0], values[1])
}

class RefreshTokenBodyDataJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) :
    StringFieldsJsonAdapter<RefreshTokenBodyData>("refresh") {
    override fun values(value: RefreshTokenBodyData) = listOf(value.refreshToken)
    override fun create(values: List<String>) = RefreshTokenBodyData(values[0])
}

class SegmentRegistrationBodyDataJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) :
    StringFieldsJsonAdapter<SegmentRegistrationBodyData>("checkin_area", "registration") {
    override fun values(value: SegmentRegistrationBodyData) = listOf(value.checkInAreaId, value.registrationId)
    override fun create(values: List<String>) = SegmentRegistrationBodyData(values[0], values[1])
}
