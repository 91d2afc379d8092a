package app.api

import ai.a_2
import ai.o_2
import ai.s_2
import com.draralin.guestlist.data.models.SegmentRegistrationResult
import com.draralin.guestlist.data.models.base.Response
import com.draralin.guestlist.data.models.bodies.SegmentRegistrationBodyData

interface SegmentRegistrationApi {

    /**
     * segmentId fills the schedule_items path slot, so segments are addressed as schedule items of
     * the event.
     */
    @o_2("v1/events/{eventId}/schedule_items/{segmentId}/registrations")
    suspend fun registerSegment(
        @s_2("eventId") eventId: String,
        @s_2("segmentId") segmentId: String,
        @a_2 body: SegmentRegistrationBodyData
    ): Response<SegmentRegistrationResult>
}
