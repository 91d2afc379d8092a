/*
 * Reads segments as snapshots or streams, changes attendee check-in state within a segment
 * locally, and counts checked-in and registered attendees synchronously. Check-in takes flags for
 * registration and for adding a sync action, and check-out takes neither.
 */
package com.draralin.guestlist.domain.repositories

import com.draralin.guestlist.domain.models.Segment
import kotlinx.coroutines.flow.Flow

interface SegmentRepository {

    fun getSegmentsFlow(): Flow<List<Segment>>

    fun getSegment(segmentId: String): Segment?

    fun getSegmentFlow(segmentId: String): Flow<Segment?>

    suspend fun locallyCheckInAttendee(
        attendeeId: String,
        segmentId: String,
        isRegister: Boolean,
        addSyncAction: Boolean,
    )

    suspend fun locallyCheckOutAttendee(attendeeId: String, segmentId: String)

    fun getCheckedInCount(segmentId: String): Int

    fun getRegisteredCount(segmentId: String): Int

}
