/*
 * Checks an attendee out of a segment and reports the result through segmentEventState. An
 * attendee not currently checked into the segment gets an AlreadyScanned error and nothing else
 * happens. Otherwise the check-out is stored locally and logged, an analytics event is sent if the
 * segment can be found, and SuccessCheckOut is emitted. The segment lookup and the event flow are
 * read only to fill the analytics parameters.
 */
package com.draralin.guestlist.domain.usecases.segment

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.models.analytics.AnalyticsParam
import com.draralin.guestlist.domain.repositories.EventRepository
import com.draralin.guestlist.domain.repositories.SegmentRepository
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.states.segments.SegmentEventState
import kotlinx.coroutines.flow.first
import logging.Logger

internal class CheckAttendeeOutOfSegmentUseCase(
  private val segmentRepository: SegmentRepository,
  private val eventRepository: EventRepository,
  private val segmentEventState: EventMutableFlow<SegmentEventState>,
  private val analytics: AnalyticsService
) {

  suspend operator fun invoke(
    attendee: Attendee,
    segmentId: String
  ) {
    // An attendee who is no longer in the segment has already been scanned out
    if (!attendee.isCheckedIntoSegment(segmentId)) {
      segmentEventState.update(SegmentEventState.Error.AlreadyScanned(attendee))
      // Returning here means no local write, no analytics and no success state for a repeated
      // scan.
      return
    }

    // The local check-out is written before the segment lookup, so it is kept even when getSegment
    // returns null.
    segmentRepository.locallyCheckOutAttendee(attendee.registrationExternalId, segmentId)
    Logger.log("Checking out: $attendee, from $segmentId")

    // When the segment is null, analytics is skipped but the method still goes on to the success
    // update below.
    segmentRepository.getSegment(segmentId)?.run {
      // first() suspends until the event flow emits a value, so the success update waits on it
      // too.
      val event = eventRepository.getEventFlow().first()
      analytics.trackEvent(
        AnalyticsEvent.CheckedOutSegment,
        mapOf(
          AnalyticsParam.SegmentId.text to this.externalId,
          AnalyticsParam.ScheduleId.text to this.externalId,
          AnalyticsParam.CheckedUserId.text to attendee.registrationExternalId,
          AnalyticsParam.OrganizationId.text to event.organizationExternalId
        )
      )
    }
    // Every call that passes the guard reaches this line, whether or not analytics ran.
    segmentEventState.update(SegmentEventState.SuccessCheckOut(attendee))
  }
}
