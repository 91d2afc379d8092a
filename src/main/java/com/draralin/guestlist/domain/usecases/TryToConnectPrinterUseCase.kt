/*
 * Attempts to connect a printer, publishes the outcome to a printer-connection store and records
 * analytics for both success and failure. A true result from connectPrinter sets PrinterConnected,
 * saves the printer as the connected one and tracks success. A false result sets
 * PrinterNotConnected and tracks a failure with no error code. A thrown exception tracks a failure
 * whose error code is the exception's toString text.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.models.analytics.AnalyticsParam
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.domain.repositories.PrinterRepository
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.PrinterConnectState
import kotlinx.coroutines.CancellationException

class TryToConnectPrinterUseCase(
    private val printerRepository: PrinterRepository,
    private val printerConnectStore: MutableStore<PrinterConnectState>,
    private val analytics: AnalyticsService,
) {
    private fun trackPrinterConnected(printer: DraralinPrinter) {
        analytics.trackEvent(AnalyticsEvent.PrinterConnected, printer = printer)
    }

    private fun trackPrinterNotConnected(
        printer: DraralinPrinter,
        error: Throwable? = null,
    ) {
        analytics.trackEvent(
            AnalyticsEvent.PrinterFailedConnecting,
            printer = printer,
            params = error?.toString()?.let { mapOf(AnalyticsParam.ErrorCode.text to it) },
        )
    }

    private fun updatePrinterNotConnected(printer: DraralinPrinter) {
        trackPrinterNotConnected(printer)
        printerConnectStore.update(PrinterConnectState.PrinterNotConnected(printer))
    }

    /**
     * Exceptions other than cancellation are turned into PrinterConnectState.Error instead of propagating to the caller.
     */
    suspend operator fun invoke(printer: DraralinPrinter) {
        runCatching {
            val connected = printerRepository.connectPrinter(printer)
            if (connected) {
                // The store is updated before storeConnectedPrinter, so if saving throws, the
                // state first shows PrinterConnected and is then replaced by Error in getOrElse.
                printerConnectStore.update(PrinterConnectState.PrinterConnected(printer))
                printerRepository.storeConnectedPrinter(printer)
                trackPrinterConnected(printer)
            } else {
                updatePrinterNotConnected(printer)
            }
        }.getOrElse { error ->
            if (error is CancellationException) throw error
            printerConnectStore.update(PrinterConnectState.Error(error))
            trackPrinterNotConnected(printer, error)
        }
    }
}
