/*
 * Models an error body with a status, an untyped data value and an errors object. Each Error
 * inside carries a code, a title and a description.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SegmentRegistrationResultError(
    @Json(name = "status")
    val status: String,

    @Json(name = "data")
    val data: Any,

    @Json(name = "errors")
    val errors: Errors
) {

    /**
     * nonFieldErrors is nullable, so callers must handle null as well as an empty list.
     */
    data class Errors(
        @Json(name = "non_field_errors")
        val nonFieldErrors: List<Error>?,
    )

    data class Error(
        @Json(name = "code")
        val code: String,

        @Json(name = "title")
        val title: String,

        @Json(name = "description")
        val description: String
    )

    companion object {
        /**
         * String values that an Error's code may hold; nothing here enforces them.
         */
        const val CODE_ALREADY_SCANNED = "already_scanned"
        const val CODE_ERROR = "code_error"
        const val CODE_CAPACITY_REACHED = "capacity_reached"
    }
}
