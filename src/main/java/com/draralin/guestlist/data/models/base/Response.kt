package com.draralin.guestlist.data.models.base

import com.squareup.moshi.JsonClass

/**
 * data must be non-null: parsing throws if it is absent or JSON null.
 */
@JsonClass(generateAdapter = true)
class Response<T>(val status: String, val data: T)
