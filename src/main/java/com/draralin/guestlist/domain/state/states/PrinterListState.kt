/*
 * Printer list state: Idle, a PrinterList of found printers, or an Error whose message may be
 * null.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.printer.DraralinPrinter

sealed class PrinterListState {

    object Idle: PrinterListState()

    /**
     * An empty list still yields PrinterList, which stays distinct from Idle.
     */
    data class PrinterList(
        val printers: List<DraralinPrinter>
    ): PrinterListState()

    data class Error(
        val message: String? = null
    ): PrinterListState()

}
