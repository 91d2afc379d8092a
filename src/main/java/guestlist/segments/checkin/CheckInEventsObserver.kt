/*
 * Turns each scan state emitted by the view model into a result screen. Every state is paired with
 * one ScanResultState, and the attendee is passed on when the state carries one, otherwise null.
 */
package guestlist.segments.checkin

import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity.ScanResultState
import com.draralin.guestlist.presentation.features.segments.scan.SegmentCheckInActivity
import scanner.segment.ScanState

internal suspend fun SegmentCheckInActivity.observeOnCheckInEvent() {
    // collect suspends until the events flow completes, so this call does not return while events
    // keep arriving and should run in its own coroutine.
    viewModel.events.collect { state ->
        when (state) {
            is ScanState.AttendeeAdmitted -> openScanResult(ScanResultState.CHECKED_IN, state.attendee)
            is ScanState.AttendeeDenied -> openScanResult(ScanResultState.CHECKED_OUT, state.attendee)
            is ScanState.AttendeeDuplicate -> openScanResult(ScanResultState.ALREADY_SCANNED, state.attendee)
            is ScanState.AttendeeNotFound -> openScanResult(ScanResultState.ACCESS_DENIED, state.attendee)
            is ScanState.ScanBusy -> openScanResult(ScanResultState.DEVICE_OFFLINE, null)
            is ScanState.ScanDone -> openScanResult(ScanResultState.INVALID_BARCODE, null)
            is ScanState.ScanIdle -> openScanResult(ScanResultState.FULL_ROOM, null)
        }
    }
}
