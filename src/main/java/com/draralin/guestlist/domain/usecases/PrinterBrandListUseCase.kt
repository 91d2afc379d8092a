/*
 * Fetches the printer brands from the repository and publishes them as a BrandList state. Nothing
 * is caught, so a failing fetch propagates and leaves the store unchanged.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.PrinterRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.PrinterBrandListState

class PrinterBrandListUseCase(
    private val printerRepository: PrinterRepository,
    private val printerBrandListStateStore: MutableStore<PrinterBrandListState>
) {
    suspend operator fun invoke() {
        val brandList = printerRepository.getPrinterBrands()
        printerBrandListStateStore.update(PrinterBrandListState.BrandList(brandList))
    }
}
