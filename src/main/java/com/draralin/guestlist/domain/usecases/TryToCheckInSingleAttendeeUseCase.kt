/*
 * Checks in one attendee by barcode. In kiosk mode it checks the attendee in straight away;
 * otherwise it first screens the attendee and may print before checking in. On the normal path,
 * the print decision goes through the shared AllowCheckInState store: the state read back after
 * printing decides whether the repository check-in runs. Each successful check-in resets that
 * store to Idle and closes the CheckedIn analytics event opened at entry. Known failures become
 * AttendeesEvent values on the shared event flow.
 */
package com.draralin.guestlist.domain.usecases

import logging.Logger
import com.draralin.guestlist.data.models.errors.AttendeeAlreadyCheckedInError
import com.draralin.guestlist.data.models.errors.AttendeeHasRefundedTicketError
import com.draralin.guestlist.data.models.errors.AttendeeIsBlockedError
import com.draralin.guestlist.data.models.errors.InvalidBarcodeWhileCheckInOut
import com.draralin.guestlist.data.models.errors.PrintException
import com.draralin.guestlist.data.models.errors.PrinterNotFoundException
import com.draralin.guestlist.data.models.errors.PrinterNotReadyToPrintException
import com.draralin.guestlist.data.models.errors.WriteStoragePermissionException
import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.models.analytics.AnalyticsParam
import com.draralin.guestlist.domain.repositories.AttendeeRepository
import com.draralin.guestlist.domain.repositories.EventSettingsRepository
import com.draralin.guestlist.domain.repositories.KioskRepository
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.AllowCheckInState
import com.draralin.guestlist.domain.state.states.AttendeesEvent
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.first

class TryToCheckInSingleAttendeeUseCase(
    private val checkAttendeeBlockedOrHasRefundedTicketUseCase: CheckAttendeeBlockedOrHasRefundedTicketUseCase,
    private val printUseCase: PrintUseCase,
    private val attendeeRepository: AttendeeRepository,
    private val kioskRepository: KioskRepository,
    private val eventSettingsRepository: EventSettingsRepository,
    private val attendeesEventStore: EventMutableFlow<AttendeesEvent>,
    private val allowCheckInStateStore: MutableStore<AllowCheckInState>,
    private val analytics: AnalyticsService
) {

    /**
     * The CheckedIn event started here is ended only by trackCheckIn on a successful check-in, so
     * failures leave it open and report a separate FailedCheckIn event instead.
     */
    suspend operator fun invoke(attendeeBarcode: String) {
        analytics.startEvent(AnalyticsEvent.CheckedIn)
        try {
            if (kioskRepository.isNowActiveKioskMode()) {
                checkInAttendeeInKioskMode(attendeeBarcode)
            } else {
                checkInAttendee(attendeeBarcode)
            }
        } catch (t: Throwable) {
            Logger.error(t)

            // Throwables matching no branch are only logged and swallowed, while
            // CancellationException is rethrown so coroutine cancellation still reaches the
            // caller.
            when (t) {
                is AttendeeAlreadyCheckedInError -> handleAttendeeAlreadyCheckedInError(t)

                is AttendeeHasRefundedTicketError -> {
                    trackInvalidBarcode()
                    attendeesEventStore.update(AttendeesEvent.AttendeeHasRefundedTicket)
                }

                is AttendeeIsBlockedError -> {
                    trackInvalidBarcode()
                    attendeesEventStore.update(AttendeesEvent.AttendeeIsBlocked)
                }

                is InvalidBarcodeWhileCheckInOut -> {
                    trackInvalidBarcode()
                    attendeesEventStore.update(AttendeesEvent.InvalidBarcode)
                }

                is PrintException,
                is PrinterNotReadyToPrintException,
                is WriteStoragePermissionException,
                is PrinterNotFoundException -> attendeesEventStore.update(AttendeesEvent.PrintError(t))

                is CancellationException -> throw t
            }
        }
    }

    private suspend fun checkInAttendee(attendeeBarcode: String) {
        // A false result from the screening use case ends the call quietly, with no check-in, no
        // event on the flow and no analytics end.
        if (!checkAttendeeBlockedOrHasRefundedTicketUseCase(attendeeBarcode)) return

        val isNowEventPrintEnabled = printEnabled()
        // With auto-print on, the state checked below is whatever printUseCase leaves in the
        // store; with it off, the store is set to AllowedToCheckIn directly, so the check-in
        // always proceeds.
        if (isNowEventPrintEnabled) printUseCase(attendeeBarcode)
        else allowCheckInStateStore.update(AllowCheckInState.AllowedToCheckIn)

        val allowCheckInState = allowCheckInStateStore.value

        if (allowCheckInState == AllowCheckInState.AllowedToCheckIn) {
            attendeeRepository.tryToCheckInSingleAttendee(attendeeBarcode = attendeeBarcode)
            allowCheckInStateStore.update(AllowCheckInState.Idle)
            trackCheckIn(isNowEventPrintEnabled, false)
        } else {
            // Any state other than AllowedToCheckIn is read as NotAllowedToCheckIn here. A null
            // error ends the call silently, while a non-null one is thrown into the mapping in
            // invoke.
            val notAllowedToCheckInState = allowCheckInStateStore.value as AllowCheckInState.NotAllowedToCheckIn
            val error = notAllowedToCheckInState.error
            if (error != null) throw error
        }
    }

    /**
     * Kiosk mode skips the blocked/refund screening and printing, and reads the print setting only
     * to fill the analytics flag.
     */
    private suspend fun checkInAttendeeInKioskMode(attendeeBarcode: String) {
        attendeeRepository.tryToCheckInSingleAttendee(attendeeBarcode = attendeeBarcode)
        allowCheckInStateStore.update(AllowCheckInState.Idle)
        trackCheckIn(printEnabled(), true)
    }

    private suspend fun handleAttendeeAlreadyCheckedInError(error: AttendeeAlreadyCheckedInError) {
        trackAlreadyCheckedIn()
        attendeesEventStore.update(AttendeesEvent.AlreadyCheckedIn(error.attendee))
    }

    private suspend fun printEnabled(): Boolean {
        // Takes the first settings value the flow emits, suspending until one arrives, so later
        // setting changes don't affect this call.
        return eventSettingsRepository.getEventSettings().first().autoPrint
    }

    /**
     * Reported as FailedCheckIn with an already-scanned type, so it can be told apart from barcode
     * failures under the same event name.
     */
    private fun trackAlreadyCheckedIn() {
        analytics.trackEvent(
            AnalyticsEvent.FailedCheckIn,
            mapOf(AnalyticsParam.Type.text to AnalyticsParam.AlreadyScanned.text)
        )
    }

    /**
     * didPrint carries the auto-print setting at check-in time rather than confirmation that a
     * label was printed.
     */
    private fun trackCheckIn(didPrint: Boolean, kioskMode: Boolean) {
        analytics.endEvent(
            AnalyticsEvent.CheckedIn,
            mapOf(
                AnalyticsParam.DidPrint.text to didPrint,
                AnalyticsParam.KioskMode.text to kioskMode
            )
        )
    }

    /**
     * Used for the refunded, blocked and invalid-barcode cases alike, so these three share a
     * single analytics type.
     */
    private fun trackInvalidBarcode() {
        analytics.trackEvent(
            AnalyticsEvent.FailedCheckIn,
            mapOf(AnalyticsParam.Type.text to AnalyticsParam.InvalidBarcode.text)
        )
    }
}
