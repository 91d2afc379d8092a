/*
 * Decides whether an attendee scanned at a kiosk may check in, using the loaded attendee list and
 * the active kiosk mode's registration type filters. invoke runs the check and turns each outcome
 * into an attendee event: allowed, access denied, already checked in or invalid barcode. Both
 * stores are only read; results go out through the event flow, and denials are also reported to
 * analytics.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.data.models.errors.AttendeeAlreadyCheckedInError
import com.draralin.guestlist.data.models.errors.InvalidBarcodeWhileCheckInOut
import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.models.analytics.AnalyticsParam
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.ActiveKioskModeState
import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.domain.state.states.AttendeesState
import kotlin.coroutines.cancellation.CancellationException

class IsAllowCheckInAttendeeInKioskUseCase(
    private val attendeesEventStore: EventMutableFlow<AttendeesEvent>,
    private val attendeesStateStore: MutableStore<AttendeesState>,
    private val activeKioskModeState: Store<ActiveKioskModeState>,
    private val analytics: AnalyticsService
) {

    @Throws(
        AttendeeAlreadyCheckedInError::class,
        InvalidBarcodeWhileCheckInOut::class
    )
    /**
     * Throws InvalidBarcodeWhileCheckInOut when the barcode matches no attendee or no active kiosk
     * mode with registration filters is set. With filter ids A and B, an attendee of ticket type B
     * who is not checked in is allowed, while type C is denied and tracked; an empty filter list
     * denies everyone.
     */
    private suspend fun checkIsAllowCheckInInKiosk(attendeeBarcode: String) {
        val attendee = getAttendeeByBarcode(attendeeBarcode)
        getActiveKioskModeRegistrationTypesOrThrowError().map {
            it.externalId
        }.let { registrationTypesIds ->
            if (registrationTypesIds.contains(attendee.ticketTypeExternalId)) {
                if (attendee.isCheckedIn) {
                    throw AttendeeAlreadyCheckedInError(attendee)
                } else {
                    attendeesEventStore.update(AttendeesEvent.AttendeeAllowCheckInInKiosk(attendee))
                }
            } else {
                attendeesEventStore.update(AttendeesEvent.AccessDenied(attendee))
                trackAccessDenied()
            }
        }
    }

    /**
     * A kiosk state other than ActiveKioskMode, or a missing settings level, is treated like an
     * invalid barcode.
     */
    @Throws(InvalidBarcodeWhileCheckInOut::class)
    private fun getActiveKioskModeRegistrationTypesOrThrowError() =
        (activeKioskModeState.value as? ActiveKioskModeState.ActiveKioskMode)
            ?.kioskMode
            ?.settings
            ?.filterSettings
            ?.registrationTypeFilters
            ?: throw InvalidBarcodeWhileCheckInOut()

    /**
     * Only the first attendee with an equal barcode is used; a state other than AttendeesList
     * counts as not found.
     */
    @Throws(InvalidBarcodeWhileCheckInOut::class)
    private fun getAttendeeByBarcode(
        attendeeBarcode: String
    ) = (attendeesStateStore.value as? AttendeesState.AttendeesList)
        ?.attendees
        ?.firstOrNull { it.barcode == attendeeBarcode }
        ?: throw InvalidBarcodeWhileCheckInOut()

    private fun trackAccessDenied() {
        analytics
            .trackEvent(
                AnalyticsEvent.FailedCheckIn,
                mapOf(AnalyticsParam.Type.text to AnalyticsParam.AccessDenied.text)
            )
    }

    suspend operator fun invoke(attendeeBarcode: String) {
        // CancellationException is rethrown so coroutine cancellation still propagates; any other
        // unexpected error matches no branch and is dropped without an event.
        kotlin.runCatching {
            checkIsAllowCheckInInKiosk(attendeeBarcode)
        }.onFailure { error ->
            when (error) {
                is AttendeeAlreadyCheckedInError -> {
                    attendeesEventStore.update(AttendeesEvent.AlreadyCheckedIn(error.attendee))
                }

                is InvalidBarcodeWhileCheckInOut -> {
                    attendeesEventStore.update(AttendeesEvent.InvalidBarcode)
                }

                is CancellationException -> throw error
            }
        }
    }
}
