/*
 * Reconnects a previously stored printer: if the repository has one, TryToConnectPrinterUseCase
 * handles it; otherwise the connection store is set to not connected.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.PrinterRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.PrinterConnectState

class ConnectedPrinterBeforeUseCase(
    private val printerRepository: PrinterRepository,
    private val printerConnectStore: MutableStore<PrinterConnectState>,
    private val tryToConnectPrinterUseCase: TryToConnectPrinterUseCase,
) {
    suspend operator fun invoke() {
        // There is no runCatching here, so a throw from getStoredPrinter reaches the caller.
        val storedPrinter = printerRepository.getStoredPrinter()
        if (storedPrinter != null)
            tryToConnectPrinterUseCase(storedPrinter)
        else
            printerConnectStore.update(PrinterConnectState.PrinterNotConnected(null))

    }


}
