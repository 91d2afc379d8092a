/*
 * Converts AuthResult to and from JSON under the keys token, refresh, checkin_area and
 * payment_plan_features, ignoring unknown keys. fromJson collects each value into a nullable
 * local, rejecting explicit nulls at once and absent required keys after the object closes. Only
 * payment_plan_features has a default, so a bit mask records whether it was read and chooses
 * between the normal constructor and a cached reflective one that applies the default.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "refresh",
        "checkin_area", "payment_plan_features")

    /**
     * Shared by accessToken and refreshToken, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accessToken")

    private val checkInAreaAdapter: JsonAdapter<CheckInArea> =
            moshi.adapter(CheckInArea::class.java, emptySet(), "checkInArea")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "paymentPlanFeatures")

    @Volatile
    private var constructorRef: Constructor<AuthResult>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AuthResult").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthResult {
        var accessToken: String? = null
        var refreshToken: String? = null
        var checkInArea: CheckInArea? = null
        var paymentPlanFeatures: List<String>? = null
        // Each cleared bit marks a parameter with a default value that was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike a missing key, an explicit JSON null fails immediately, naming both the
                // Kotlin property and the JSON key.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
                    "token", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
                        "refresh", reader)
                2 -> checkInArea = checkInAreaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkInArea",
                        "checkin_area", reader)
                3 -> {
                    paymentPlanFeatures = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentPlanFeatures", "payment_plan_features", reader)
                    // Bit 3 stands for the fourth constructor parameter; clearing it marks its
                    // default as not needed.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // (1 shl 3).inv() is -9, all bits set except bit 3, meaning features were present; the
        // normal constructor runs, and the cast cannot fail since null was rejected above.
        if (mask0 == (1 shl 3).inv()) {
            return AuthResult(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "token", reader),
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh", reader),
                checkInArea = checkInArea ?: throw Util.missingProperty("checkInArea", "checkin_area", reader),
                paymentPlanFeatures = paymentPlanFeatures as List<String>
            )
        }
        // Reached when payment_plan_features is absent and mask0 is still -1; required fields are
        // still checked before the reflective call.
        val localConstructor: Constructor<AuthResult> = this.constructorRef ?:
                AuthResult::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                CheckInArea::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Passing null for paymentPlanFeatures with its bit set lets the constructor substitute
        // emptyList(); the final null fills the marker parameter.
        return localConstructor.newInstance(
            accessToken ?: throw Util.missingProperty("accessToken", "token", reader),
            refreshToken ?: throw Util.missingProperty("refreshToken", "refresh", reader),
            checkInArea ?: throw Util.missingProperty("checkInArea", "checkin_area", reader),
            paymentPlanFeatures,
            mask0,
            null
        )
    }

    /**
     * Writes every field in declaration order, including an empty features list.
     */
    override fun toJson(writer: JsonWriter, value: AuthResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("checkin_area")
        checkInAreaAdapter.toJson(writer, value.checkInArea)
        writer.name("payment_plan_features")
        listOfStringAdapter.toJson(writer, value.paymentPlanFeatures)
        writer.endObject()
    }
}
