/*
 * Loads the printer options from the repository and stores them as a PrinterOptions state.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.PrinterRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.PrinterOptionsState

class GetPrinterOptionsUseCase(
    private val printerRepository: PrinterRepository,
    private val printerOptionsState: MutableStore<PrinterOptionsState>
) {
    suspend operator fun invoke() {
        // If loading or the update throws, the failure is discarded and the store keeps its
        // previous value.
        runCatching {
            val list = printerRepository.getPrinterOptions()
            printerOptionsState.update(PrinterOptionsState.PrinterOptions(list))
        }
    }
}
