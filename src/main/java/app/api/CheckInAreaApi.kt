package app.api

import ai.f_2
import ai.s_2
import com.draralin.guestlist.data.models.CheckInAreaStatus
import com.draralin.guestlist.data.models.base.Response

interface CheckInAreaApi {

    /**
     * The eventId and checkInAreaId values fill the matching path placeholders.
     */
    @f_2("v1/events/{eventId}/checkin_areas/{checkInAreaId}")
    suspend fun getCheckInArea(
        @s_2("eventId") eventId: String,
        @s_2("checkInAreaId") checkInAreaId: String
    ): Response<CheckInAreaStatus>
}
