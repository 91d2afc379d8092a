/*
 * Declares one suspend Retrofit GET that fetches a check-in area's status, filling both path
 * placeholders from the event id and area id.
 */
package app.api

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import com.draralin.guestlist.data.models.CheckInAreaStatus
import com.draralin.guestlist.data.models.base.Response

interface CheckInAreaApi {

    @f_2("v1/events/{eventId}/checkin_areas/{checkInAreaId}")
    suspend fun getCheckInArea(
        @s_2("eventId") eventId: String,
        @s_2("checkInAreaId") checkInAreaId: String
    ): Response<CheckInAreaStatus>
}
