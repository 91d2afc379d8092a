/*
 * Adds a printer from a user-entered brand, address, port and model through the repository. It
 * publishes the result to the printer-connection store as connected, not connected or error.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.domain.repositories.PrinterRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.PrinterConnectState

class AddPrinterManuallyUseCase(
    private val printerRepository: PrinterRepository,
    private val printerConnectState: MutableStore<PrinterConnectState>,
) {
    suspend operator fun invoke(
        selectedBrand: PrinterBrand,
        ip: String,
        port: String,
        modelName: String,
    ) {
        // A throw from the repository or from either store update is caught here and published as
        // Error with that throwable, so the caller never sees the exception.
        kotlin.runCatching {
            val connectedPrinter = printerRepository.addPrinterManually(selectedBrand, ip, port, modelName)
            if (connectedPrinter == null) {
                printerConnectState.update(PrinterConnectState.PrinterNotConnected())
            }
            else {
                printerConnectState.update(PrinterConnectState.PrinterConnected(connectedPrinter))
            }
        }
            .onFailure {
                printerConnectState.update(PrinterConnectState.Error(it))
            }

    }
}
