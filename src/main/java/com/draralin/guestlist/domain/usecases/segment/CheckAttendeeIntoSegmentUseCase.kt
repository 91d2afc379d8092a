/*
 * Checks an attendee into a segment, choosing between a purely local check-in and a server
 * registration call, and reports each outcome by updating the shared SegmentEventState flow.
 * invoke looks up the segment, rejects attendees already checked in, and for attendees not yet
 * registered checks eligibility and whether the segment has a capacity set. Only capacity-limited
 * segments go through callRegistrationEndpoint, which requires the device to be online. Every
 * accepted path, including a successful server response, ends in checkInToSegmentLocally, which
 * writes to the repository, tracks analytics and emits SuccessCheckIn. Server errors are parsed
 * from the JSON error body into a specific error state.
 */
package com.draralin.guestlist.domain.usecases.segment

import app.api.SegmentRegistrationApi
import com.draralin.guestlist.data.models.SegmentRegistrationResultError
import com.draralin.guestlist.data.models.bodies.SegmentRegistrationBodyData
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.Event
import com.draralin.guestlist.domain.models.Segment
import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.models.analytics.AnalyticsParam
import com.draralin.guestlist.domain.repositories.EventRepository
import com.draralin.guestlist.domain.repositories.SegmentRepository
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.service.NetworkCheckService
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.states.segments.SegmentEventState
import com.draralin.guestlist.domain.state.states.segments.toParam
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import logging.Logger
import prefs.readString
import retrofit2.HttpException
import app.storage.PrinterPreferences

class CheckAttendeeIntoSegmentUseCase(
    private val segmentRepository: SegmentRepository,
    private val networkCheckService: NetworkCheckService,
    private val segmentRegistrationService: SegmentRegistrationApi,
    private val eventRepository: EventRepository,
    private val securePrefsManager: PrinterPreferences,
    private val moshi: Moshi,
    private val segmentEventState: EventMutableFlow<SegmentEventState>,
    private val analytics: AnalyticsService
) {
    suspend operator fun invoke(attendee: Attendee, segmentId: String) {
        // An unknown segment id ends the call without emitting any state.
        val segment = segmentRepository.getSegment(segmentId) ?: return
        if (attendee.isCheckedIntoSegment(segmentId)) {
            segmentEventState.update(
                SegmentEventState.Error.AlreadyScanned(
                    attendee = attendee
                )
            )
            return
        }
        // Attendees already registered skip the eligibility and capacity checks and go straight to
        // local check-in; this flag is passed on to the repository as isRegister.
        val shouldRegister = !attendee.isRegisteredForSegment(segmentId)
        if (shouldRegister) {
            if (attendee.isEligibleForSegment(segment)) {
                // Segments without a capacity are recorded locally without contacting the server,
                // leaving addSyncAction at its default of true.
                if (!segment.hasCapacitySet) {
                    checkInToSegmentLocally(attendee, segment, shouldRegister)
                } else {
                    // Capacity-limited segments need the server's answer, so an offline device
                    // gets DeviceOffline and nothing is recorded.
                    if (networkCheckService.isOnline()) {
                        callRegistrationEndpoint(attendee, segment, shouldRegister)
                    } else {
                        segmentEventState.update(
                            SegmentEventState.Error.DeviceOffline
                        )
                    }
                }
            } else {
                segmentEventState.update(
                    SegmentEventState.Error.NotAllowed(
                        attendee = attendee
                    )
                )
            }
        } else {
            checkInToSegmentLocally(attendee, segment, shouldRegister)
        }
    }

    internal suspend fun callRegistrationEndpoint(
        attendee: Attendee,
        segment: Segment,
        register: Boolean,
    ) {
        val eventId = eventRepository.getCurrentEventId()
        // The check-in area id comes from printer preferences under a fixed key and is sent
        // together with the attendee's registration id.
        val checkInAreaId = securePrefsManager.preferences.readString("check_in_area_external_id")
        val body = SegmentRegistrationBodyData(
            checkInAreaId = checkInAreaId,
            registrationId = attendee.registrationExternalId,
        )
        try {
            val response = segmentRegistrationService.registerSegment(
                eventId = eventId,
                segmentId = segment.externalId,
                body = body,
            )
            Logger.info("Got response: ${response.data}")
            checkInToSegmentLocally(
                attendee,
                segment,
                register,
                addSyncAction = false // action already sent above!
            )
        } catch (e: HttpException) {
            // Only HttpException is caught here; an HTTP error without a body returns without
            // emitting a state or tracking a failure.
            val errorBody = e.response()?.errorBody()?.string() ?: return
            val event = eventRepository.getEventFlow().first()
            handleErrorResponse(errorBody, attendee, segment, event)
        }
    }

    private suspend fun handleErrorResponse(
        response: String,
        attendee: Attendee,
        segment: Segment,
        event: Event
    ) {
        val jsonAdapter: JsonAdapter<SegmentRegistrationResultError> =
            moshi.adapter<SegmentRegistrationResultError>(SegmentRegistrationResultError::class.java)
        val errorResponse: SegmentRegistrationResultError? = jsonAdapter.fromJson(response)
        Logger.error("Error: $errorResponse")
        // Only the first non-field error code is used. For example, codes capacity_reached then
        // already_scanned give RoomIsFull. A null parse result or an empty list gives a null code,
        // which falls through to GenericError.
        val code: String? = errorResponse?.errors?.nonFieldErrors?.map { it.code }?.firstOrNull()
        val error: SegmentEventState.Error = when (code) {
            "capacity_reached" -> SegmentEventState.Error.RoomIsFull
            "already_scanned" -> SegmentEventState.Error.AlreadyScanned(attendee)
            "code_error" -> SegmentEventState.Error.InvalidBarcode
            else -> SegmentEventState.Error.GenericError
        }
        // The failure event is tracked before the state is emitted, with the error type from
        // toParam plus the segment and organization ids.
        analytics.trackEvent(
            AnalyticsEvent.FailedCheckInSegment, mapOf(
                AnalyticsParam.Type.text to error.toParam(),
                AnalyticsParam.SegmentId.text to segment.externalId,
                AnalyticsParam.ScheduleId.text to segment.externalId,
                AnalyticsParam.OrganizationId.text to event.organizationExternalId
            )
        )
        segmentEventState.update(error)
    }

    /**
     * This is the shared final step for both local paths and for a successful server call. The
     * repository write comes first and SuccessCheckIn is emitted last, so observers see success
     * only after the check-in is stored.
     */
    internal suspend fun checkInToSegmentLocally(
        attendee: Attendee,
        segment: Segment,
        register: Boolean,
        addSyncAction: Boolean = true
    ) {
        segmentRepository.locallyCheckInAttendee(
            attendeeId = attendee.registrationExternalId,
            segmentId = segment.externalId,
            isRegister = register,
            addSyncAction = addSyncAction
        )
        Logger.info("Checking in locally: $attendee, from ${segment.externalId}")
        // first() suspends until the event flow emits, and its value supplies the organization id
        // for analytics.
        val event = eventRepository.getEventFlow().first()
        analytics.trackEvent(
            AnalyticsEvent.CheckedInSegment, mapOf(
                AnalyticsParam.SegmentId.text to segment.externalId,
                AnalyticsParam.ScheduleId.text to segment.externalId,
                AnalyticsParam.CheckedUserId.text to attendee.registrationExternalId,
                AnalyticsParam.OrganizationId.text to event.organizationExternalId
            )
        )
        segmentEventState.update(
            SegmentEventState.SuccessCheckIn(
                attendee = attendee
            )
        )
    }
}
