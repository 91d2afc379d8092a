/*
 * Carries two required strings, badge_reprint and registration_details, with no defaults, so both
 * keys must appear.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KioskPostCheckInSettingsResponse(
    @Json(name = "badge_reprint")
    val badgeReprint: String,
    @Json(name = "registration_details")
    val registrationDetails: String
)
