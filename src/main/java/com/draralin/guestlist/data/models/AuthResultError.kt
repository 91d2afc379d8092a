/*
 * Error body whose only field is a list of check-in-area QR messages; message() joins them with
 * commas, or gives an empty string when absent.
 */
package com.draralin.guestlist.data.models

import com.draralin.guestlist.data.models.base.ErrorBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthResultError(
    @Json(name = CHECKIN_AREA_QR_ERROR) val qrErrors: List<String>? = null
) : ErrorBase() {

    override fun message() = ErrorMessage(CHECKIN_AREA_QR_ERROR, qrErrors?.joinToString() ?: "")

    companion object {
        private const val CHECKIN_AREA_QR_ERROR = "checkin_area_qr"
    }
}
