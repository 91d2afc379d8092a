/*
 * Disconnects the current printer and marks the connection store as not connected; failures are
 * only logged.
 */
package com.draralin.guestlist.domain.usecases

import logging.Logger
import com.draralin.guestlist.domain.repositories.PrinterRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.PrinterConnectState

class DisconnectPrinterUseCase(
    private val printerRepository: PrinterRepository,
    private val printerConnectStore: MutableStore<PrinterConnectState>,
) {
    operator fun invoke() {
        kotlin.runCatching {
            printerRepository.disconnectPrinter()
            // This runs only if disconnectPrinter returns normally; after a throw the store keeps
            // its previous state, such as PrinterConnected.
            printerConnectStore.update(PrinterConnectState.PrinterNotConnected())
        }.onFailure {
            Logger.error("Error disconnecting: $it")
        }
    }
}
