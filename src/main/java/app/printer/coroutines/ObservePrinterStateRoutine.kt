package app.printer.coroutines

import com.draralin.guestlist.domain.state.states.UpdatePrinterSettingState
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel
import kotlinx.coroutines.flow.filterIsInstance

class ObservePrinterStateRoutine(private val viewModel: PrinterViewModel) {
    suspend operator fun invoke()
    {
        // Observe printer setting results; each is handed on to the settings page
        viewModel.updatePrinterSettingStateStore
            .asFlow()
            .filterIsInstance<UpdatePrinterSettingState.Result>()
            .collect { viewModel.eventChannel.emit(it) }
    }
}
