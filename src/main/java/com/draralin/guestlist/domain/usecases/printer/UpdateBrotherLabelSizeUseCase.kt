/*
 * Applies a new label size to a Brother printer, reconnects it, and publishes the outcome to the
 * shared label state store as Idle or Error.
 */
package com.draralin.guestlist.domain.usecases.printer

import app.printer.brother.BrotherPrinterManager
import com.draralin.guestlist.domain.models.printer.BrotherPrinter
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.BrotherLabelState
import com.draralin.guestlist.domain.usecases.TryToConnectPrinterUseCase
import logging.Logger
import kotlin.coroutines.cancellation.CancellationException

class UpdateBrotherLabelSizeUseCase(
    private val brotherPrinterService: BrotherPrinterManager,
    private val brotherLabelState: MutableStore<BrotherLabelState>,
    private val tryToConnectPrinterUseCase: TryToConnectPrinterUseCase
) {

    suspend operator fun invoke(
        printer: BrotherPrinter,
        labelSize: String
    ) {
        // Any failure other than cancellation in either step is logged and published as Error instead of propagating to
        // the caller.
        try {
            BrotherPrinterManager.updateLabelSize(printer, labelSize)
            // The reconnect runs only after the size update returns; if either step throws, Idle
            // is skipped and the Error branch publishes instead.
            tryToConnectPrinterUseCase(printer)
            brotherLabelState.update(BrotherLabelState.Idle)
        } catch (cancellation: CancellationException) {
            // Rethrowing keeps coroutine cancellation working; without it, the Throwable branch
            // below would swallow cancellation and publish it as Error.
            throw cancellation
        } catch (throwable: Throwable) {
            Logger.error(throwable)
            brotherLabelState.update(BrotherLabelState.Error(throwable))
        }
    }
}
