/*
 * Records a chosen printer brand by replacing the shared selection store's state with
 * SelectedBrand for that brand; invoke is suspend, so it runs inside a coroutine.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.SelectPrinterBrandState

class SelectPrinterBrandUseCase(
    private val selectedBrandStore: MutableStore<SelectPrinterBrandState>
) {
    suspend operator fun invoke(selectedBrand: PrinterBrand) {
        selectedBrandStore.update(SelectPrinterBrandState.SelectedBrand(selectedBrand))
    }
}
