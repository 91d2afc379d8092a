package com.draralin.guestlist.presentation.features.deviceSettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.PrinterConnectState
import com.draralin.guestlist.domain.usecases.ConnectedPrinterBeforeUseCase
import com.draralin.guestlist.domain.usecases.DisconnectPrinterUseCase
import com.draralin.guestlist.domain.usecases.printer.GetStoredPrinterUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class DeviceSettingsViewModel(
    disconnectPrinterUseCase: DisconnectPrinterUseCase,
    val connectedPrinterBeforeUseCase: ConnectedPrinterBeforeUseCase,
    private val getStoredPrinterUseCase: GetStoredPrinterUseCase,
    printerConnectStore: Store<PrinterConnectState>,
    val analytics: AnalyticsService
) : ViewModel() {

    /**
     * Each flow collects the store separately and keeps one state subtype; states of any other
     * type are dropped, not mapped.
     */
    val connectedPrinterFlow: Flow<DraralinPrinter> = printerConnectStore.asFlow()
        .filterIsInstance<PrinterConnectState.PrinterConnected>()
        .map { it.printer }

    val notConnectedPrinterFlow: Flow<DraralinPrinter?> = printerConnectStore.asFlow()
        .filterIsInstance<PrinterConnectState.PrinterNotConnected>()
        .map { it.printer }

    val errorFlow: Flow<Throwable> = printerConnectStore.asFlow()
        .filterIsInstance<PrinterConnectState.Error>()
        .mapNotNull { it.error }

    init {
        // Check on start whether the stored printer was connected before
        viewModelScope.launch {
            // Runs in viewModelScope, so the read and the check are cancelled when the view model
            // is cleared.
            val storedPrinter = getStoredPrinterUseCase()
            // The use case reads the stored printer itself; with none stored it reports not connected.
            connectedPrinterBeforeUseCase()
        }
    }

}
