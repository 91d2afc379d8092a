/*
 * Moshi model pairing a check-in area's status text with its name.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckInAreaStatus(
    @Json(name = "status") val status: String,
    @Json(name = "name") val name: String
)
