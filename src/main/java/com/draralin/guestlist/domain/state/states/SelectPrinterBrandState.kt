/*
 * Brand selection state: Idle while nothing is chosen, or SelectedBrand holding exactly one
 * non-null brand.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.printer.PrinterBrand

sealed class SelectPrinterBrandState {

    object Idle: SelectPrinterBrandState()

    data class SelectedBrand(
        val selectedBrand: PrinterBrand
    ): SelectPrinterBrandState()
}
