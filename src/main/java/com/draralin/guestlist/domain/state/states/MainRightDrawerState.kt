/*
 * Says which right-hand drawer panel to open or close: printer, printer device settings, filter or
 * attendee detail, plus an Idle state.
 */
package com.draralin.guestlist.domain.state.states

sealed class MainRightDrawerState {

    object Idle : MainRightDrawerState()

    /**
     * Each panel is a nested sealed pair. A `when` can match a whole panel with `is Printer` or a
     * single action with `Printer.Open`.
     */
    sealed class Printer : MainRightDrawerState() {
        object Open : Printer()
        object Close : Printer()
    }

    sealed class PrinterDeviceSettings : MainRightDrawerState() {
        object Open : PrinterDeviceSettings()
        object Close : PrinterDeviceSettings()
    }

    sealed class Filter : MainRightDrawerState() {
        object Open : Filter()
        object Close : Filter()
    }

    sealed class AttendeeDetail : MainRightDrawerState() {
        object Open : AttendeeDetail()
        object Close : AttendeeDetail()
    }
}
