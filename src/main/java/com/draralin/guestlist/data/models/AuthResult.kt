/*
 * Holds a parsed authentication response: access and refresh tokens, the check-in area, and plan
 * features defaulting to empty.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthResult(
    @Json(name = "token") val accessToken: String,
    @Json(name = "refresh") val refreshToken: String,
    @Json(name = "checkin_area") val checkInArea: CheckInArea,
    @Json(name = "payment_plan_features") val paymentPlanFeatures: List<String> = emptyList()
)
