/*
 * Backs the printer settings modal: it turns several state stores into flows that each keep one
 * state subtype, and exposes shared flows that carry one-off events. On creation it starts loading
 * the printer brand list and launches four observer routines in viewModelScope. Each routine
 * receives this ViewModel instance, so it can reach the public use cases, stores and channels.
 * getPrinterOptions starts a routine in the ViewModel's own scope, while updatePrinterOption
 * suspends in the caller's scope.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.printer.coroutines.GetPrinterOptionsRoutine
import app.printer.coroutines.ObservePreviewFailedRoutine
import app.printer.coroutines.ObservePrintFailedRoutine
import app.printer.coroutines.ObservePrintSuccessRoutine
import app.printer.coroutines.ObservePrinterStateRoutine
import com.draralin.guestlist.data.models.errors.PrinterError
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.presentation.common.models.printer.PrinterOption
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.AllowCheckInState
import com.draralin.guestlist.domain.state.states.BadgeState
import com.draralin.guestlist.domain.state.states.BrotherLabelState
import com.draralin.guestlist.domain.state.states.PrintState
import com.draralin.guestlist.domain.state.states.PrinterBrandListState
import com.draralin.guestlist.domain.state.states.PrinterConnectState
import com.draralin.guestlist.domain.state.states.PrinterListState
import com.draralin.guestlist.domain.state.states.PrinterOptionsState
import com.draralin.guestlist.domain.state.states.SelectPrinterBrandState
import com.draralin.guestlist.domain.state.states.UpdatePrinterSettingState
import com.draralin.guestlist.domain.usecases.GetBrotherLabelListUseCase
import com.draralin.guestlist.domain.usecases.GetPrinterOptionsUseCase
import com.draralin.guestlist.domain.usecases.PrintUseCase
import com.draralin.guestlist.domain.usecases.PrinterBrandListUseCase
import com.draralin.guestlist.domain.usecases.ResetPrinterListStateUseCase
import com.draralin.guestlist.domain.usecases.SearchPrinterUseCase
import com.draralin.guestlist.domain.usecases.SelectPrinterBrandUseCase
import com.draralin.guestlist.domain.usecases.TryToConnectPrinterUseCase
import com.draralin.guestlist.domain.usecases.UpdatePrinterDeviceSettingUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Stores passed without val are used only to build the flows below during construction; stores and
 * use cases declared with val stay reachable as public properties.
 */
class PrinterViewModel(
    val updatePrinterDeviceSettingUseCase: UpdatePrinterDeviceSettingUseCase,
    val getPrinterOptionsUseCase: GetPrinterOptionsUseCase,
    val selectPrinterBrandUseCase: SelectPrinterBrandUseCase,
    val printUseCase: PrintUseCase,
    val getBrotherLabelListUseCase: GetBrotherLabelListUseCase,
    val printerBrandListUseCase: PrinterBrandListUseCase,
    val tryToConnectPrinterUseCase: TryToConnectPrinterUseCase,
    val searchPrinterUseCase: SearchPrinterUseCase,
    val resetPrinterListStateUseCase: ResetPrinterListStateUseCase,
    val printStateStore: Store<PrintState>,
    val badgeStateStore: Store<BadgeState>,
    printerConnectStore: Store<PrinterConnectState>,
    brotherLabelState: Store<BrotherLabelState>,
    selectedBrandStore: Store<SelectPrinterBrandState>,
    allowCheckInStateStore: Store<AllowCheckInState>,
    printerOptionsState: Store<PrinterOptionsState>,
    printerListStateStore: Store<PrinterListState>,
    printerBrandListStateStore: Store<PrinterBrandListState>,
    val updatePrinterSettingStateStore: Store<UpdatePrinterSettingState>,
    val analytics: AnalyticsService
) : ViewModel() {

    var loadJob: Job? = null

    /**
     * With default arguments a MutableSharedFlow has no replay and no buffer. An emit waits until
     * every current subscriber takes the value, and a value emitted with no subscribers is lost.
     */
    private val _eventChannel = MutableSharedFlow<UpdatePrinterSettingState.Result>()
    val eventChannel = _eventChannel
    /**
     * Holds the same instance as eventChannel, typed read-only, so code using this reference
     * cannot emit.
     */
    val eventChannelView: Flow<UpdatePrinterSettingState.Result> = _eventChannel

    /**
     * Only BrandList states pass through, unwrapped to their list; every other
     * PrinterBrandListState is dropped.
     */
    val brandListFlow = printerBrandListStateStore.asFlow().filterIsInstance<PrinterBrandListState.BrandList>()
        .map { it.printerBrandList }

     /**
      * Left unfiltered, so collectors receive every PrinterListState variant.
      */
     val printerListStateFlow =  printerListStateStore.asFlow()

    /**
     * This flow and printerNotConnectedFlow read the same store and split it by subtype; each
     * collector subscribes to the store separately.
     */
    val printerConnectedFlow =
        printerConnectStore.asFlow().filterIsInstance<PrinterConnectState.PrinterConnected>()
            .map { it.printer }

    val printerNotConnectedFlow =
        printerConnectStore.asFlow().filterIsInstance<PrinterConnectState.PrinterNotConnected>()
            .map { it.printer }

    /**
     * The map passes each element through unchanged, so values keep the BrotherLabelState.Error
     * type.
     */
    val brotherLabelErrorFlow =
        brotherLabelState.asFlow().filterIsInstance<BrotherLabelState.Error>()
            .map { it }

    init {
        // The badge flows are requested but their results are not kept.
        badgeStateStore.asFlow()
        badgeStateStore.asFlow()
    }

    private val _printChannel = MutableSharedFlow<String>()
    val printChannel = _printChannel

    private val _connectChannel = MutableSharedFlow<PrinterError>()
    val connectChannel = _connectChannel
    val connectChannelView: Flow<PrinterError> = _connectChannel

    private val _brandSelectChannel = MutableSharedFlow<Unit>()
    val brandSelectChannel = _brandSelectChannel

    val allowedCheckInFlow =
        allowCheckInStateStore.asFlow().filterIsInstance<AllowCheckInState.AllowedToCheckIn>()

    val notAllowedCheckInFlow =
        allowCheckInStateStore.asFlow().filterIsInstance<AllowCheckInState.NotAllowedToCheckIn>()

    val selectedBrandFlow = selectedBrandStore.asFlow()
        .filterIsInstance<SelectPrinterBrandState.SelectedBrand>().map { it.selectedBrand }

    val printerOptionsFlow = printerOptionsState.asFlow()
        .filterIsInstance<PrinterOptionsState.PrinterOptions>().map { it.printerOptions }


    /**
     * Initializers and init blocks run in textual order, so by the time this block runs every flow
     * and channel above already exists. viewModelScope dispatches on Main.immediate, which means
     * each launched routine may run inline up to its first suspension.
     */
    init {
        viewModelScope.launch {
            // The outcome is not read here; brandListFlow is the flow that observes the brand list
            // store.
            printerBrandListUseCase.invoke()
        }

        // Each observer gets its own coroutine, so a collection that never ends does not hold up
        // the others. All of them are cancelled when viewModelScope is cleared.
        viewModelScope.launch {
            ObservePreviewFailedRoutine(this@PrinterViewModel)()
        }
        viewModelScope.launch {
            ObservePrintFailedRoutine(this@PrinterViewModel)()
        }

        viewModelScope.launch {
            ObservePrintSuccessRoutine(this@PrinterViewModel)()
        }

        viewModelScope.launch {
            ObservePrinterStateRoutine(this@PrinterViewModel)()
        }

    }

    fun getPrinterOptions() {
        // No Job is kept, so repeated calls start routines that run at the same time.
        viewModelScope.launch { GetPrinterOptionsRoutine(this@PrinterViewModel)() }
    }

    suspend fun updatePrinterOption(printerOption: PrinterOption, value: Any) {
        // Runs in the caller's coroutine, so any exception from the use case reaches the caller.
        updatePrinterDeviceSettingUseCase(printerOption, value)
    }
}
