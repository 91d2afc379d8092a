package com.draralin.guestlist.presentation.features.scanner.attendee

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.LoadingState
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.Event
import com.draralin.guestlist.domain.service.BarcodeReaderService
import com.draralin.guestlist.domain.state.EventFlow
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.domain.state.states.AttendeesState
import com.draralin.guestlist.domain.state.states.CurrentEventState
import com.draralin.guestlist.domain.usecases.IsAllowCheckInAttendeeInKioskUseCase
import com.draralin.guestlist.domain.usecases.SubscribeOnAttendeesListUseCase
import com.draralin.guestlist.domain.usecases.SyncUpMessagesUseCase
import com.draralin.guestlist.domain.usecases.TryToCheckInSingleAttendeeUseCase
import com.draralin.guestlist.domain.usecases.TryToCheckOutSingleAttendeeUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.scanner.attendee.ScanState

class AttendeeScanningViewModel internal constructor(
    currentEventStore: Store<CurrentEventState>,
    private val attendeesStateStore: Store<AttendeesState>,
    private val attendeesEventStore: EventFlow<AttendeesEvent>,
    private val subscribeOnAttendeesListUseCase: SubscribeOnAttendeesListUseCase,
    val tryToCheckInSingleAttendeeUseCase: TryToCheckInSingleAttendeeUseCase,
    private val tryToCheckOutSingleAttendeeUseCase: TryToCheckOutSingleAttendeeUseCase,
    private val syncUpMessagesUseCase: SyncUpMessagesUseCase,
    val isAllowCheckInAttendeeInKioskUseCase: IsAllowCheckInAttendeeInKioskUseCase,
    private val barcodeReaderService: BarcodeReaderService
) : BaseViewModel() {
    private var job: Job? = null

    /**
     * These shared flows have no replay or buffer. An emission made while nothing collects is
     * dropped, and emit suspends until every current collector has taken it.
     */
    private val _getAttendees = MutableSharedFlow<Unit>()
    val getAttendees: SharedFlow<Unit> = _getAttendees

    private val _attendeeStatistic = MutableSharedFlow<Unit>()
    val attendeeStatistic: SharedFlow<Unit> = _attendeeStatistic

    private val _checkInOut = MutableSharedFlow<Unit>()
    val checkInOut: SharedFlow<Unit> = _checkInOut

    private val _alreadyCheckedOut = MutableSharedFlow<Unit>()
    val alreadyCheckedOut: SharedFlow<Unit> = _alreadyCheckedOut

    private val _alreadyCheckedIn = MutableSharedFlow<Unit>()
    val alreadyCheckedIn: SharedFlow<Unit> = _alreadyCheckedIn

    private val _invalidBarcode = MutableSharedFlow<Unit>()
    val invalidBarcode: SharedFlow<Unit> = _invalidBarcode

    private val _checkOutDone = MutableSharedFlow<Unit>()
    val checkOutDone: SharedFlow<Unit> = _checkOutDone

    private val _checkInDone = MutableSharedFlow<Unit>()
    val checkInDone: SharedFlow<Unit> = _checkInDone

    private val _kioskCheckIn = MutableSharedFlow<Unit>()
    val kioskCheckIn: SharedFlow<Unit> = _kioskCheckIn

    private val _refunded = MutableSharedFlow<Unit>()
    val refunded: SharedFlow<Unit> = _refunded

    private val _scanState = MutableStateFlow<ScanState>(ScanState.Finished.Done)
    val scanState: StateFlow<ScanState> = _scanState

    /**
     * Shows zero of zero until the first statistic update.
     */
    private val _statisticCounts = MutableStateFlow<ScanState>(ScanState.Counts(0, 0))
    val statisticCounts: StateFlow<ScanState> = _statisticCounts

    // Emits the event whenever the current event state holds one
    val eventMappingFlow: Flow<Event> = currentEventStore.asFlow()
        .filterIsInstance<CurrentEventState.Event>()
        .map { it.event }

    var currentBarcode: String = ""

    /** Kiosk check results of IsAllowCheckInAttendeeInKioskUseCase, each with the guest it is about. */
    val allowCheckInInKioskEvent: Flow<Attendee> = attendeesEventStore.asFlow()
        .filterIsInstance<AttendeesEvent.AttendeeAllowCheckInInKiosk>().map { it.attendee }
    val alreadyCheckedEvents: Flow<Attendee> = attendeesEventStore.asFlow()
        .filterIsInstance<AttendeesEvent.AlreadyCheckedIn>().map { it.attendee }
    val accessDeniedEvent: Flow<Attendee> = attendeesEventStore.asFlow()
        .filterIsInstance<AttendeesEvent.AccessDenied>().map { it.attendee }

    /**
     * Each store stream is collected in its own coroutine because collect suspends for as long as
     * the stream runs. Collecting them one after another would block every stream after the first.
     */
    init {
        viewModelScope.launch { getAttendees() }
        viewModelScope.launch { attendeeStatistic() }
        viewModelScope.launch { checkInOut() }
        viewModelScope.launch { alreadyCheckedOut() }
        viewModelScope.launch { alreadyCheckedIn() }
        viewModelScope.launch { invalidBarcode() }
        viewModelScope.launch { printError() }
        viewModelScope.launch { provideAccessDenied() }
        viewModelScope.launch { kioskCheckIn() }
        viewModelScope.launch { provideBlocked() }
        viewModelScope.launch { refunded() }
    }

    private suspend fun getAttendees() {
        attendeesEventStore.asFlow()
            .filter { attendeesStateStore.value is AttendeesState.AttendeesList }
            .onEach { _getAttendees.emit(Unit) }
            .collect()
    }

    private suspend fun attendeeStatistic() {
        attendeesEventStore.asFlow().onEach {
            (attendeesStateStore.value as? AttendeesState.AttendeesList)
                ?.let {
                    // Totals are summed over every item of every group. For example, groups
                    // holding items with totals 3, 2 and 4 give totalCount 9.
                    _statisticCounts.emit(
                        ScanState.Counts(checkIns = it.checkedInCount, checkOuts = it.attendees.size - it.checkedInCount)
                    )
                    // Sent after the counts are stored, so a listener reading statisticCounts sees
                    // the new values.
                    _attendeeStatistic.emit(Unit)
                }
        }.collect()
    }

    private suspend fun checkInOut() {
        attendeesEventStore.checkInOut.onEach {
            _checkInOut.emit(Unit)
        }.collect()
    }

    private suspend fun alreadyCheckedOut() {
        attendeesEventStore.alreadyCheckedOut.onEach {
            // The event is delivered before loading goes Idle, because emit returns only after
            // collectors receive it.
            _alreadyCheckedOut.emit(Unit)
            loadingState.value = LoadingState.Idle
        }.collect()
    }

    private suspend fun alreadyCheckedIn() {
        attendeesEventStore.alreadyCheckedIn.onEach {
            _alreadyCheckedIn.emit(Unit)
            loadingState.value = LoadingState.Idle
        }.collect()
    }

    /**
     * This is the shared ending for blocked, access-denied and kiosk check-in results. It clears
     * the scanned barcode, signals checkInDone and stops loading.
     */
    private suspend fun finishCheckIn() {
        currentBarcode = ""
        _checkInDone.emit(Unit)
        loadingState.value = LoadingState.Idle
    }

    private suspend fun finishCheckOut() {
        currentBarcode = ""
        _checkOutDone.emit(Unit)
        loadingState.value = LoadingState.Idle
    }

    private suspend fun invalidBarcode() {
        attendeesEventStore.invalidBarcode.onEach {
            // Here loading goes Idle before the event is emitted.
            loadingState.value = LoadingState.Idle
            _invalidBarcode.emit(Unit)
        }.collect()
    }

    private suspend fun printError() {
        attendeesEventStore.printEvent.onEach {

        }.collect()
    }

    private suspend fun provideBlocked() {
        attendeesEventStore.blocked.onEach { finishCheckIn() }.collect()
    }

    private suspend fun refunded() {
        attendeesEventStore.refunded.onEach {
            currentBarcode = ""
            _refunded.emit(Unit)
            loadingState.value = LoadingState.Idle
        }.collect()
    }

    private suspend fun provideAccessDenied() {
        attendeesEventStore.accessDenied.onEach {
            finishCheckIn()
        }.collect()
    }

    private suspend fun kioskCheckIn() {
        attendeesEventStore.kioskCheckIn.onEach {
            finishCheckIn()
            job?.cancel()
            job = null
        }.collect()
    }

    suspend fun handleBarcode(barcode: String) {
        val barcodeResult = barcodeReaderService.getAttendeeBarcodeFromQRCodeValue(barcode)
        when (barcodeResult) {
            is BarcodeReaderService.Result.Success -> {
                // Loading is switched on before the use case is launched. It is switched back to
                // Idle by the matching result collector, such as blocked, refunded or already
                // checked in.
                loadingState.value = LoadingState.LoadingActive
                // Kept until a check-in result arrives; finishCheckIn and refunded reset it to
                // empty.
                currentBarcode = barcodeResult.barcode
                // Any scan state other than Done is handled as a check-out
                if (_scanState.value == ScanState.Finished.Done) {
                    viewModelScope.launch {
                        tryToCheckInSingleAttendeeUseCase(barcodeResult.barcode)
                    }
                } else {
                    viewModelScope.launch {
                        tryToCheckOutSingleAttendeeUseCase(barcodeResult.barcode)
                    }
                }
            }
            is BarcodeReaderService.Result.Error -> {
                loadingState.value = LoadingState.Idle
                _invalidBarcode.emit(Unit)
            }
            else -> {}
        }
    }

    suspend fun handleBarcodeInKiosk(barcode: String) {
        val barcodeResult = barcodeReaderService.getAttendeeBarcodeFromQRCodeValue(barcode)
        when (barcodeResult) {
            is BarcodeReaderService.Result.Success -> {
                // Unlike handleBarcode, a successful kiosk scan doesn't switch loading on.
                viewModelScope.launch {
                    isAllowCheckInAttendeeInKioskUseCase(barcodeResult.barcode)
                }
            }
            else -> {
                loadingState.value = LoadingState.Idle
                _invalidBarcode.emit(Unit)
            }
        }
    }
}

// TEMPORARY (kiosk area, until the scanning area's version of this view model lands): the event
// streams the functions above read, each one kind of attendee event.
private val EventFlow<AttendeesEvent>.checkInOut get() =
    asFlow().filter { it is AttendeesEvent.SuccessCheckIn || it is AttendeesEvent.SuccessCheckOut }
private val EventFlow<AttendeesEvent>.alreadyCheckedOut get() = asFlow().filterIsInstance<AttendeesEvent.AlreadyCheckedOut>()
private val EventFlow<AttendeesEvent>.alreadyCheckedIn get() = asFlow().filterIsInstance<AttendeesEvent.AlreadyCheckedIn>()
private val EventFlow<AttendeesEvent>.invalidBarcode get() = asFlow().filterIsInstance<AttendeesEvent.InvalidBarcode>()
private val EventFlow<AttendeesEvent>.printEvent get() = asFlow().filterIsInstance<AttendeesEvent.PrintError>()
private val EventFlow<AttendeesEvent>.blocked get() = asFlow().filterIsInstance<AttendeesEvent.AttendeeIsBlocked>()
private val EventFlow<AttendeesEvent>.refunded get() = asFlow().filterIsInstance<AttendeesEvent.AttendeeHasRefundedTicket>()
private val EventFlow<AttendeesEvent>.accessDenied get() = asFlow().filterIsInstance<AttendeesEvent.AccessDenied>()
private val EventFlow<AttendeesEvent>.kioskCheckIn get() = asFlow().filterIsInstance<AttendeesEvent.AttendeeAllowCheckInInKiosk>()
