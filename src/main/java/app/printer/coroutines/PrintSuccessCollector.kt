/*
 * Last stage of the print-success chain: each success state from PrintSuccessFilter becomes a
 * plain signal on the view model's brandSelectChannel.
 */
package app.printer.coroutines

import com.draralin.guestlist.domain.state.states.PrintState
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel
import kotlinx.coroutines.flow.FlowCollector

class PrintSuccessCollector(private val viewModel: PrinterViewModel): FlowCollector<PrintState.PrintSuccess>{

    override suspend fun emit(value: PrintState.PrintSuccess) {
        // The contents of the success state are not used, and only Unit is sent.
        viewModel.brandSelectChannel.emit(Unit)
    }
}
