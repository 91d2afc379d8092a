/*
 * Printer options state: Idle until options are available, then PrinterOptions carrying the
 * PrinterOption entries.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.presentation.common.models.printer.PrinterOption

sealed class PrinterOptionsState {

    object Idle: PrinterOptionsState()

    data class PrinterOptions(
        val printerOptions: List<PrinterOption>
    ): PrinterOptionsState()

}
