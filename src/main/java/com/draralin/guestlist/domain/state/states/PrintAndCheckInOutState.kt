/*
 * States shown after a print-and-check-in/out action: idle, badge printing, a check-in or
 * check-out success with its attendee, or an error.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.Attendee

sealed class PrintAndCheckInOutState {
    object Idle : PrintAndCheckInOutState()
    object DisplayPrintingBadge : PrintAndCheckInOutState()
    data class DisplayCheckInSuccess(
        val attendee: Attendee
    ) : PrintAndCheckInOutState()

    data class DisplayCheckOutSuccess(
        val attendee: Attendee
    ) : PrintAndCheckInOutState()

    /**
     * Callers can catch every failure with one `is Error` check. Only AlreadyCheckedInError
     * carries an attendee.
     */
    sealed class Error : PrintAndCheckInOutState() {
        data class AlreadyCheckedInError(
            val attendee: Attendee
        ) : Error()

        object NoPrinterConnectedError : Error()
        object PrinterNotReadyError : Error()
    }
}
