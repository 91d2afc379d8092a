/*
 * Converts segment event states from the view model's segmentEventState into ScanState values and
 * emits them on mutableEvents, where the activity's observer maps them to result screens. States
 * that hold an attendee pass it on, error states without one map to fixed object states, and any
 * other state is dropped.
 */
package guestlist.segments.checkin

import com.draralin.guestlist.domain.state.states.segments.SegmentEventState
import com.draralin.guestlist.presentation.features.segments.scan.SegmentCheckInViewModel
import scanner.segment.ScanState

internal suspend fun SegmentCheckInViewModel.observeSegmentEvents() {
    segmentEventState
        .asFlow()
        .collect { state ->
            when (state) {
                is SegmentEventState.Error.AlreadyScanned -> mutableEvents.emit(
                    ScanState.AttendeeDuplicate(
                        state.attendee
                    )
                )

                // Example path: DeviceOffline becomes ScanBusy here, and the activity observer
                // then turns ScanBusy into the DEVICE_OFFLINE result with no attendee.
                SegmentEventState.Error.DeviceOffline -> mutableEvents.emit(ScanState.ScanBusy)
                SegmentEventState.Error.InvalidBarcode -> mutableEvents.emit(ScanState.ScanDone)
                is SegmentEventState.Error.NotAllowed -> mutableEvents.emit(
                    ScanState.AttendeeNotFound(
                        attendee = state.attendee
                    )
                )

                // RoomIsFull travels as ScanIdle and reaches the screen as FULL_ROOM.
                SegmentEventState.Error.RoomIsFull -> mutableEvents.emit(ScanState.ScanIdle)
                is SegmentEventState.SuccessCheckIn -> mutableEvents.emit(
                    ScanState.AttendeeAdmitted(
                        state.attendee
                    )
                )

                is SegmentEventState.SuccessCheckOut -> mutableEvents.emit(
                    ScanState.AttendeeDenied(
                        state.attendee
                    )
                )

                else -> Unit
            }
        }
}
