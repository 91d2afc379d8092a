/*
 * Puts the printer list store back to Idle, dropping any earlier search result or error.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.PrinterListState

class ResetPrinterListStateUseCase(
    private val printerListStateStore: MutableStore<PrinterListState>,
) {
    operator fun invoke() {
        printerListStateStore.update(PrinterListState.Idle)
    }
}
