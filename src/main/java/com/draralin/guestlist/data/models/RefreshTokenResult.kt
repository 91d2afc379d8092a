/*
 * Holds the access and refresh token pair parsed from the JSON keys token and refresh.
 */
package com.draralin.guestlist.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenResult(
        @Json(name = "token")
        val accessToken: String,
        @Json(name = "refresh")
        val refreshToken: String
)
