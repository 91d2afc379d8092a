/*
 * Declares badge operations keyed by attendee barcode: an eligibility check, and a preview that
 * yields bitmaps or one of two errors.
 */
package com.draralin.guestlist.domain.service

import android.graphics.Bitmap

interface BadgeService {
    suspend fun anyEligibleBadge(attendeeBarcode: String): Boolean
    /**
     * Both DPI arguments are optional and default to null.
     */
    suspend fun getBadgesPreview(
        attendeeBarcode: String, dpiMultiplier: Double? = null, dpiParam: Long? = null
    ): PreviewResult

    sealed class PreviewResult {
        data class Success(val badges: List<Bitmap>) : PreviewResult()
        sealed class Error : PreviewResult() {
            object BadgeHtmlEmptyError : Error()
            object BadgesNotFoundError : Error()
        }
    }
}
