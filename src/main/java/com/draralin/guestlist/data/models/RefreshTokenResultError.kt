/*
 * Wraps the detail string of an error body and returns it as an ErrorMessage through ErrorBase's
 * message().
 */
package com.draralin.guestlist.data.models

import com.draralin.guestlist.data.models.base.ErrorBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenResultError(
        @Json(name = "detail")
        val detail: String
) : ErrorBase() {
    override fun message(): ErrorMessage {
        return ErrorMessage(message = detail)
    }
}
