/*
 * Last stage of the print-failure chain: turns each failed print state from PrintFailedFilter into
 * a PrinterError and emits it on the view model's connectChannel.
 */
package app.printer.coroutines

import com.draralin.guestlist.data.models.errors.PrinterError
import com.draralin.guestlist.domain.state.states.PrintState
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel
import kotlinx.coroutines.flow.FlowCollector

class PrintFailedCollector(private val viewModel: PrinterViewModel): FlowCollector<PrintState.PrintFailed>{

    override suspend fun emit(value: PrintState.PrintFailed) {
        // Only the state's error is carried over; each failure produces one new PrinterError on
        // connectChannel.
        viewModel.connectChannel.emit(
            PrinterError(
                value.error
            )
        )
    }
}
