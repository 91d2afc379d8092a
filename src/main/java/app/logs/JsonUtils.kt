/*
 * Holds shared Json configurations and JsonObjectBuilder helpers that copy entries or write
 * strings.
 */
package app.logs

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive

val lenientJson: Json = Json {
    isLenient = true
}
val unknownKeysJson: Json = Json {
    ignoreUnknownKeys = true
    // Invalid or null input for non-nullable properties with defaults falls back to those
    // defaults.
    coerceInputValues = true
}
fun JsonObjectBuilder.putAll(obj: JsonObject) {
    obj.forEach { (k, v) -> put(k, v) }
}
fun JsonObjectBuilder.putStringOrUndefined(key: String, value: CharSequence?) {
    // Both null and "" produce the literal "undefined".
    if (value.isNullOrEmpty()) {
        put(key, JsonPrimitive("undefined"))
    } else {
        put(key, JsonPrimitive(value.toString()))
    }
}
