/*
 * Declares one suspend Retrofit POST that registers for a schedule item, placing segmentId in the
 * schedule_items path segment and sending SegmentRegistrationBodyData as the body, with the result
 * wrapped in Response.
 */
package app.api

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import com.draralin.guestlist.data.models.SegmentRegistrationResult
import com.draralin.guestlist.data.models.base.Response
import com.draralin.guestlist.data.models.bodies.SegmentRegistrationBodyData

interface SegmentRegistrationApi {

    @o_2("v1/events/{eventId}/schedule_items/{segmentId}/registrations")
    suspend fun registerSegment(
        @s_2("eventId") eventId: String,
        @s_2("segmentId") segmentId: String,
        @a_2 body: SegmentRegistrationBodyData
    ): Response<SegmentRegistrationResult>
}
