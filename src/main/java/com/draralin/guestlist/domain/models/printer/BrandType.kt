/*
 * Maps printer brand strings to enum constants and falls back to UNKNOWN.
 */
package com.draralin.guestlist.domain.models.printer

enum class BrandType(val brandType: String) {
    BROTHER("BROTHER"),
    ZEBRA("ZEBRA"),
    DRARALIN_GATEWAY("DRARALIN_GATEWAY"),
    UNKNOWN("UNKNOWN");

    companion object {
        private val map = values().associateBy(BrandType::brandType)
        /**
         * The lookup is exact and case-sensitive, so "brother" or any unlisted key gives UNKNOWN.
         */
        fun fromKey(key: String) = map[key] ?: UNKNOWN
    }
}
