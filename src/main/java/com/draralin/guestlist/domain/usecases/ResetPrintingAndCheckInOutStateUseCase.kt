/*
 * Returns the check-in/out store and then the print store to Idle. These are two separate updates,
 * so an observer can briefly see one reset before the other.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.CheckInOutState
import com.draralin.guestlist.domain.state.states.PrintState

class ResetPrintingAndCheckInOutStateUseCase(
    private val checkInStateStore: MutableStore<CheckInOutState>,
    private val printStateStore: MutableStore<PrintState>,
) {
    operator fun invoke() {
        checkInStateStore.update(CheckInOutState.Idle)
        printStateStore.update(PrintState.Idle)
    }
}
