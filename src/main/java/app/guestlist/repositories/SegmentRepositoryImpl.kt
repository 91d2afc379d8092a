/*
 * Exposes Realm segments as domain Segment objects and adds attendee counts by counting
 * AttendeeRecords linked to each segment. Single-segment reads, both direct and through a flow, go
 * through enrichSegment. The list flow only maps each entity with toSegment. Inner wrapper classes
 * adapt Realm flows by converting every emission before passing it on. Local check-in and
 * check-out run action objects inside synchronous Realm transactions.
 */
package app.guestlist.repositories

import com.draralin.guestlist.domain.models.Segment
import com.draralin.guestlist.domain.repositories.SegmentRepository
import app.realm.findAllAsFlow
import app.realm.firstAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.messages.SegmentCheckInAction
import app.messages.SegmentCheckOutAction
import app.messages.SegmentLookup
import app.models.AttendeeRecord
import app.models.SegmentEntity

class SegmentRepositoryImpl(
    private val realmService: SegmentLookup
) : SegmentRepository {

    /**
     * Runs two attendee queries on every call, so each enriched segment costs two full result
     * counts.
     */
    fun enrichSegment(segment: Segment): Segment {
        val checkedInCount = getCheckedInCount(segment.externalId)
        val registeredCount = getRegisteredCount(segment.externalId)
        return segment.copy(
            registeredAttendeeCount = registeredCount,
            checkedInAttendeeCount = checkedInCount
        )
    }

    override fun getCheckedInCount(segmentId: String): Int {
        val query = realmService.realm.where(AttendeeRecord::class.java)
        // This is a link query: it matches attendees whose checkedIntoSegments list holds any
        // segment with this externalId.
        query.equalTo("checkedIntoSegments.externalId", segmentId)
        return query.findAll().size
    }

    override fun getRegisteredCount(segmentId: String): Int {
        val query = realmService.realm.where(AttendeeRecord::class.java)
        query.equalTo("registeredForSegments.externalId", segmentId)
        return query.findAll().size
    }

    /**
     * Returns null when findSegment finds no segment with that id.
     */
    override fun getSegment(segmentId: String): Segment? =
        realmService.findSegment(realmService.realm, segmentId)?.let { enrichSegment(it.toSegment()) }

    override fun getSegmentFlow(segmentId: String): Flow<Segment> {
        val query = realmService.realm.where(SegmentEntity::class.java)
        query.equalTo("externalId", segmentId)
        val flow = query.firstAsFlow()
        return SegmentFlow(flow)
    }

    private inner class SegmentFlow(private val flow: Flow<SegmentEntity>) : Flow<Segment> {
        override suspend fun collect(collector: FlowCollector<Segment>) {
            flow.collect(SegmentFlowCollector(collector))
        }
    }

    /**
     * Counts are queried again on every emission, so they reflect attendees at the moment the
     * segment entity changes.
     */
    private inner class SegmentFlowCollector(private val collector: FlowCollector<Segment>) : FlowCollector<SegmentEntity> {
        override suspend fun emit(value: SegmentEntity) {
            collector.emit(enrichSegment(value.toSegment()))
        }
    }

    override fun getSegmentsFlow(): Flow<List<Segment>> {
        val flow = realmService.realm.where(SegmentEntity::class.java).findAllAsFlow()
        return SegmentListFlow(flow)
    }

    private inner class SegmentListFlow(private val flow: Flow<List<SegmentEntity>>) : Flow<List<Segment>> {
        override suspend fun collect(collector: FlowCollector<List<Segment>>) {
            flow.collect(SegmentListFlowCollector(collector))
        }
    }

    /**
     * Unlike the single-segment flow, items here are not passed through enrichSegment, so their
     * counts are whatever toSegment sets.
     */
    private inner class SegmentListFlowCollector(private val collector: FlowCollector<List<Segment>>) : FlowCollector<List<SegmentEntity>> {
        override suspend fun emit(value: List<SegmentEntity>) {
            collector.emit(value.map { it.toSegment() })
        }
    }

    /**
     * executeTransaction runs the action synchronously on the calling thread even though this
     * function is marked suspend.
     */
    override suspend fun locallyCheckInAttendee(attendeeId: String, segmentId: String, isRegister: Boolean, sessionCheckIn: Boolean) {
        realmService.realm.executeTransaction(
            SegmentCheckInAction(attendeeId, realmService, segmentId, isRegister, sessionCheckIn)
        )
    }

    override suspend fun locallyCheckOutAttendee(attendeeId: String, segmentId: String) {
        realmService.realm.executeTransaction(
            SegmentCheckOutAction(attendeeId, realmService, segmentId)
        )
    }

}
