/*
 * Check-in area in AuthResult; JSON key external_id maps to externalId.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.Json

class CheckInArea(
    val id: String,
    val event: EventResponse,
    val name: String,
    @Json(name = "external_id") val externalId: String
)
