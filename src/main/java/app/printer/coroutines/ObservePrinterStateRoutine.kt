package app.printer.coroutines

import com.draralin.guestlist.domain.state.states.PrinterListState
import com.draralin.guestlist.domain.usecases.GetPrinterOptionsUseCase
import com.draralin.guestlist.domain.usecases.ResetPrinterListStateUseCase
import com.draralin.guestlist.domain.usecases.TryToConnectPrinterUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Watches the printer search: a failed search is signalled on the event channel and the list is
 * reset, so the next search starts from an empty list.
 */
class ObservePrinterStateRoutine(
    private val resetPrinterListStateUseCase: ResetPrinterListStateUseCase,
    private val printerListStateFlow: Flow<PrinterListState>,
    private val eventChannel: MutableSharedFlow<Unit>,
    private val getPrinterOptionsUseCase: GetPrinterOptionsUseCase,
    private val tryToConnectPrinterUseCase: TryToConnectPrinterUseCase
) {
    suspend operator fun invoke() {
        printerListStateFlow.collect { state ->
            if (state is PrinterListState.Error) {
                eventChannel.emit(Unit)
                resetPrinterListStateUseCase()
            }
        }
    }
}
