/*
 * Pairs one Brother printer with the list of label strings it goes with.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.printer.BrotherPrinter

data class PrinterAndLabels(
    val printer: BrotherPrinter,
    val labels: List<String>
)
