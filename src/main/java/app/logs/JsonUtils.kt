package app.logs

import androidx.appcompat.app.x_2
import androidx.compose.ui.platform.g2_2

import fh.n_2

import kotlinx.serialization.json.JsonObject

val lenientJson: n_2 = g2_2.s {
    a = true
}
val unknownKeysJson: n_2 = g2_2.s {
    b = true
    c = true
}
fun x_2.putAll(obj: JsonObject) {
    obj.forEach { (k, v) -> d(k, v) }
}
/**
 * Null and empty values are both stored as the string "undefined".
 */
fun x_2.putStringOrUndefined(key: String, value: CharSequence?) {
    if (value.isNullOrEmpty()) {
        d(key, g2_2.u("undefined"))
    } else {
        d(key, g2_2.u(value.toString()))
    }
}
