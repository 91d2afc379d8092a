/*
 * Closed set of badge-flow states, so a `when` over BadgeState can cover every case without an
 * else branch.
 */
package com.draralin.guestlist.domain.state.states

import android.graphics.Bitmap

sealed class BadgeState {
    object Idle : BadgeState()
    object NoBadges : BadgeState()
    object PreviewStart : BadgeState()
    object AttendeeNotFound : BadgeState()
    /**
     * The message is optional and defaults to null.
     */
    data class PreviewFailed(val message: String? = null) : BadgeState()
    data class AttendeeCheckInSuccess(val attendeeBarcode: String) : BadgeState()
    data class BadgeList(val previews: List<Bitmap>) : BadgeState()
}
