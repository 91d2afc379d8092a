/*
 * Reports check-in area state; only the last-area check is non-suspending.
 */
package com.draralin.guestlist.domain.repositories

interface CheckInAreaRepository {
    suspend fun isCheckInAreaActive(): Boolean

    fun isLastCheckInAreaActive(): Boolean
}
