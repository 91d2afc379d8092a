/*
 * One-off outcomes of attendee check-in, check-out, update and print actions, covering successes,
 * rejections and errors, for an exhaustive when.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.data.models.errors.DraralinError
import com.draralin.guestlist.domain.models.Attendee

sealed class AttendeesEvent {
    /**
     * These are plain classes, not data classes, so they compare by identity, and two events with
     * the same payload are never equal.
     */
    class FailedCheckIn(val error: DraralinError) : AttendeesEvent()
    class SuccessCheckIn(val attendee: Attendee) : AttendeesEvent()
    class SuccessCheckOut(val attendee: Attendee) : AttendeesEvent()
    class AlreadyCheckedIn(val attendee: Attendee) : AttendeesEvent()
    class AttendeeAllowCheckInInKiosk(val attendee: Attendee) : AttendeesEvent()
    class AccessDenied(val attendee: Attendee) : AttendeesEvent()
    object InvalidBarcode : AttendeesEvent()
    object AttendeeIsBlocked : AttendeesEvent()
    object AttendeeHasRefundedTicket : AttendeesEvent()
    class AlreadyCheckedOut(val attendee: Attendee) : AttendeesEvent()
    class FailedUpdate(val error: DraralinError) : AttendeesEvent()
    /**
     * Unlike UnhandledError, the cause here may be null.
     */
    class PrintError(val throwable: Throwable?) : AttendeesEvent()
    class UnhandledError(val throwable: Throwable) : AttendeesEvent()
}
