/*
 * Printer brand list state: Idle before any list exists, or BrandList holding the brands to offer.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.printer.PrinterBrand

sealed class PrinterBrandListState {

    object Idle: PrinterBrandListState()

    data class BrandList(
        val printerBrandList: List<PrinterBrand>
    ): PrinterBrandListState()
}
