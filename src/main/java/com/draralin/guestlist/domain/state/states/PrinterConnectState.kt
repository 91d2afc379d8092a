/*
 * Printer connection state: Idle, connected with its printer, not connected, or an error whose
 * cause may be absent.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.printer.DraralinPrinter

sealed class PrinterConnectState {

    object Idle: PrinterConnectState()

    data class PrinterConnected(
        val printer: DraralinPrinter
    ): PrinterConnectState()

    /**
     * The printer defaults to null, so this state can be built without knowing which printer
     * failed.
     */
    data class PrinterNotConnected(
        val printer: DraralinPrinter? = null
    ): PrinterConnectState()

    data class Error(
        val error: Throwable? = null
    ): PrinterConnectState()
}
