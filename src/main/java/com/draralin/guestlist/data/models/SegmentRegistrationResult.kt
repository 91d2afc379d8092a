/*
 * Holds the registration id and check-in area id, read from the JSON keys "registration" and
 * "checkin_area".
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SegmentRegistrationResult(
    @Json(name = "registration")
    val registrationId: String,

    @Json(name = "checkin_area")
    val checkInAreaId: String
)
