/*
 * Paged reply shape: a status plus a page holding a total count, nullable next and previous links,
 * and the results list.
 */
package com.draralin.guestlist.data.models.base

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaginationResponse<T>(val status: String, val data: PaginationDataResponse<T>) {
    @JsonClass(generateAdapter = true)
    class PaginationDataResponse<T>(val count: Int,
                                    val next: String?,
                                    val previous: String?,
                                    val results: List<T>)
}
