/*
 * Outcomes of a segment scan: a check-in or check-out of an attendee, or an error. Of the errors,
 * only AlreadyScanned and NotAllowed carry the attendee involved.
 */
package com.draralin.guestlist.domain.state.states.segments

import com.draralin.guestlist.domain.models.Attendee

sealed class SegmentEventState {
    data class SuccessCheckIn(val attendee: Attendee) : SegmentEventState()

    data class SuccessCheckOut(val attendee: Attendee) : SegmentEventState()

    sealed class Error : SegmentEventState() {

        data class AlreadyScanned(val attendee: Attendee) : Error()

        data class NotAllowed(val attendee: Attendee) : Error()

        object RoomIsFull : Error()

        object DeviceOffline : Error()

        object InvalidBarcode : Error()

        object GenericError : Error()
    }
}
