/*
 * Searches printers of the given brand and publishes them as a PrinterList state.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.repositories.PrinterRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.PrinterListState

class SearchPrinterUseCase(
    private val printerRepository: PrinterRepository,
    private val printerListStateStore: MutableStore<PrinterListState>,
) {
    suspend operator fun invoke(printerBrandType: BrandType) {
        try {
            val printerList = printerRepository.searchPrinters(printerBrandType)
            printerListStateStore.update(PrinterListState.PrinterList(printerList))
        } catch (throwable: Throwable) {
            // A failure is logged and published as an Error carrying the throwable's localized
            // message, which may be null, so the caller never receives the exception.
            logging.Logger.error(throwable)
            printerListStateStore.update(PrinterListState.Error(throwable.localizedMessage))
        }
    }
}
