package com.draralin.guestlist.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The external_id key maps to externalId; the other fields keep their own names.
 */
@JsonClass(generateAdapter = true)
class CheckInArea(
    val id: String,
    val event: EventResponse,
    val name: String,
    @Json(name = "external_id") val externalId: String
)
