/*
 * Merges print state and check-in/out state into one UI state flow. Check-in outcomes win. A
 * check-in or check-out success resets state, posts an attendee event and yields a success
 * display. An already-checked-in error is passed on with its attendee. In every other case the
 * print state decides between showing that a badge is printing, two printer errors, and idle.
 */
package app.main.observers

import com.draralin.guestlist.data.models.errors.PrinterNotFoundException
import com.draralin.guestlist.data.models.errors.PrinterNotReadyToPrintException
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.domain.state.states.CheckInOutState
import com.draralin.guestlist.domain.state.states.PrintAndCheckInOutState
import com.draralin.guestlist.domain.state.states.PrintState
import com.draralin.guestlist.domain.usecases.ResetPrintingAndCheckInOutStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class PrintAndCheckInOutUiStateMapper(
    checkInStateStore: Store<CheckInOutState>,
    printStateStore: Store<PrintState>,
    private val attendeesEvent: EventMutableFlow<AttendeesEvent>,
    private val resetUseCase: ResetPrintingAndCheckInOutStateUseCase
) {
    /**
     * Under combine, nothing is emitted until both stores have emitted once, and after that the
     * lambda re-runs whenever either store changes.
     */
    val state: Flow<PrintAndCheckInOutState> =
        combine(
            printStateStore.asFlow(),
            checkInStateStore.asFlow()
        ) { printState, checkInState ->
            when (checkInState) {
                is CheckInOutState.CheckInSuccess -> {
                    // If the reset updates the stores, combine runs again with the new values.
                    resetUseCase()
                    attendeesEvent.update(AttendeesEvent.SuccessCheckIn(checkInState.attendee))
                    return@combine PrintAndCheckInOutState.DisplayCheckInSuccess(checkInState.attendee)
                }

                is CheckInOutState.CheckOutSuccess -> {
                    resetUseCase()
                    attendeesEvent.update(AttendeesEvent.SuccessCheckOut(checkInState.attendee))
                    return@combine PrintAndCheckInOutState.DisplayCheckOutSuccess(checkInState.attendee)
                }

                is CheckInOutState.Error.AlreadyCheckedInError ->
                    return@combine PrintAndCheckInOutState.Error.AlreadyCheckedInError(
                        checkInState.attendee
                    )

                else -> Unit
            }

            // For example, an unmatched check-in state with PrintFailed carrying
            // PrinterNotFoundException gives NoPrinterConnectedError, and any other failure gives
            // Idle.
            return@combine when (printState) {
                PrintState.PrintStart -> PrintAndCheckInOutState.DisplayPrintingBadge
                is PrintState.PrintFailed -> when (printState.error) {
                    is PrinterNotFoundException -> PrintAndCheckInOutState.Error.NoPrinterConnectedError
                    is PrinterNotReadyToPrintException -> PrintAndCheckInOutState.Error.PrinterNotReadyError
                    else -> PrintAndCheckInOutState.Idle
                }

                else -> PrintAndCheckInOutState.Idle
            }
        }
}
