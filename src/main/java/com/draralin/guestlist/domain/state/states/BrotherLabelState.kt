/*
 * Closed set of Brother label states: idle, a failure with an optional cause, a list of model
 * names, or printer-and-label data.
 */
package com.draralin.guestlist.domain.state.states

sealed class BrotherLabelState {
    object Idle : BrotherLabelState()
    data class Error (val error: Throwable? = null): BrotherLabelState()
    data class BrotherModels (val models: List<String>) : BrotherLabelState()

    data class BrotherLabelList (
        val printerAndLabels: PrinterAndLabels,
    ) : BrotherLabelState()
}
