/*
 * Runs the attendee barcode scanner screen: a raw scanned value is decoded by
 * barcodeReaderService, then handed to a check-in, check-out or kiosk permission use case, each
 * launched in viewModelScope without waiting for its result. At construction, eleven long-running
 * coroutines are started, each giving this view model to a helper from app.scanner.attendee or
 * running one of its own methods. Most one-off signals are MutableSharedFlow instances paired with
 * read-only SharedFlow views, and several mutable ones are public as well. scannedBarcode and
 * loadingState are shared by the scan handlers and by the paths that end a scan.
 */
package com.draralin.guestlist.presentation.features.scanner.attendee

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.loading.LoadingState
import app.scanner.attendee.AccessDeniedObserver
import app.scanner.attendee.AlreadyCheckedInObserver
import app.scanner.attendee.AlreadyCheckedOutCollector
import app.scanner.attendee.AttendeeStatisticCollector
import app.scanner.attendee.BlockedObserver
import app.scanner.attendee.CheckInOutObserver
import app.scanner.attendee.GetAttendeesCoroutine
import app.scanner.attendee.InvalidBarcodeObserver
import app.scanner.attendee.KioskCheckInObserver
import app.scanner.attendee.ObservePrintErrorEventCoroutine
import app.scanner.attendee.RefundedObserver
import com.draralin.guestlist.data.models.errors.PrinterError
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
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.scanner.attendee.ScanState

class AttendeeScanningViewModel(
    currentEventStore: Store<CurrentEventState>,
    val attendeesState: Store<AttendeesState>,
    val attendeesEvents: EventFlow<AttendeesEvent>,
    val subscribeOnAttendeesListUseCase: SubscribeOnAttendeesListUseCase,
    val tryToCheckInSingleAttendeeUseCase: TryToCheckInSingleAttendeeUseCase,
    val tryToCheckOutSingleAttendeeUseCase: TryToCheckOutSingleAttendeeUseCase,
    val syncUpMessagesUseCase: SyncUpMessagesUseCase,
    val isAllowCheckInAttendeeInKioskUseCase: IsAllowCheckInAttendeeInKioskUseCase,
    private val barcodeReaderService: BarcodeReaderService
) : BaseViewModel() {
    private var job: Job? = null

    /** The run of attendee updates while the screen is resumed. */
    var updateAttendeesJob: Job? = null

    /**
     * Every MutableSharedFlow here is created with no replay and no buffer, so emit suspends until
     * all current subscribers take the value, and a value emitted while nobody collects is lost.
     */
    private val _getAttendees = MutableSharedFlow<Unit>()
    val getAttendees: SharedFlow<Unit> = _getAttendees

    private val _attendeeStatistic = MutableSharedFlow<Unit>()
    val attendeeStatistic: SharedFlow<Unit> = _attendeeStatistic

    private val _checkInOut = MutableSharedFlow<Unit>()
    val checkInOut: SharedFlow<Unit> = _checkInOut

    /**
     * Unlike the underscore-prefixed pairs, this mutable flow and the ones declared below without
     * an underscore are public, so any holder of the view model can emit into them.
     */
    val alreadyCheckedOutAttendees = MutableSharedFlow<Attendee>()
    val alreadyCheckedOut: SharedFlow<Attendee> = alreadyCheckedOutAttendees

    val alreadyCheckedInAttendees = MutableSharedFlow<Attendee>()
    val alreadyCheckedIn: SharedFlow<Attendee> = alreadyCheckedInAttendees

    /**
     * Backs invalidBarcode; both scan handlers emit Unit here when the scanned value cannot be
     * decoded into a barcode.
     */
    val barcodeReset = MutableSharedFlow<Unit>()
    val invalidBarcode: SharedFlow<Unit> = barcodeReset

    val checkOutEvents = MutableSharedFlow<Attendee>()
    val checkedOut: SharedFlow<Attendee> = checkOutEvents

    val checkInEvents = MutableSharedFlow<Attendee>()
    val checkedIn: SharedFlow<Attendee> = checkInEvents

    /**
     * Backs attendeeBlocked, despite its name; only finishCheckIn emits into it, reached through
     * handleBlockedAttendee.
     */
    private val _checkInDone = MutableSharedFlow<Unit>()
    val attendeeBlocked: SharedFlow<Unit> = _checkInDone

    val kioskCheckInAttendees = MutableSharedFlow<Attendee>()
    val kioskCheckIn: SharedFlow<Attendee> = kioskCheckInAttendees

    val accessDeniedAttendees = MutableSharedFlow<Attendee>()
    val accessDenied: SharedFlow<Attendee> = accessDeniedAttendees

    val printErrorFlow = MutableSharedFlow<PrinterError>()
    val printError: SharedFlow<PrinterError> = printErrorFlow

    private val _refunded = MutableSharedFlow<Unit>()
    val attendeeRefunded: SharedFlow<Unit> = _refunded

    /**
     * Starts at Finished.Done, so the first decoded scan goes to check-in; any other value makes
     * handleBarcode check the attendee out.
     */
    private val _scanState = MutableStateFlow<ScanState>(ScanState.Finished.Done)
    /**
     * Typed as MutableStateFlow and pointing to the same object as _scanState, so outside code can
     * switch handleBarcode between check-in and check-out.
     */
    val scanState: MutableStateFlow<ScanState> = _scanState

    /**
     * Starts with both counts at zero; as a StateFlow, it passes a new value to collectors only
     * when that value is not equal to the current one.
     */
    val attendeesStatistic = MutableStateFlow(ScanState.Counts(0, 0))

    // Emits the event whenever the current event state holds one
    val eventMappingFlow: Flow<Event> = currentEventStore.asFlow()
        .filterIsInstance<CurrentEventState.Event>()
        .map { it.event }

    /**
     * Holds the decoded barcode, not the raw scan, and only handleBarcode sets it; the kiosk path
     * leaves it unchanged, while reset, finishCheckIn and handleRefundedTicket clear it.
     */
    var scannedBarcode: String = ""

    /** A kiosk scan that checks no one in: an unknown code, a refused ticket type, a guest checked in already. */
    val errors: Flow<AttendeesEvent> = merge(
        invalidBarcode.map { AttendeesEvent.InvalidBarcode },
        accessDenied.map { AttendeesEvent.AccessDenied(it) },
        alreadyCheckedIn.map { AttendeesEvent.AlreadyCheckedIn(it) },
    )

    /** Forgets the last scanned code and its loading, for the next guest. */
    fun reset() {
        scannedBarcode = ""
        loadingState.value = LoadingState.IdleState
    }

    /**
     * Each helper is launched separately because each suspends for as long as it observes; all are
     * cancelled together when viewModelScope is cancelled.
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
        viewModelScope.launch { BlockedObserver(this@AttendeeScanningViewModel).observe() }
        viewModelScope.launch { RefundedObserver(this@AttendeeScanningViewModel).observe() }
    }

    /**
     * Builds the helper with this view model and calls its invoke operator; this method returns
     * only when that call does.
     */
    private suspend fun getAttendees() {
        GetAttendeesCoroutine(this)()
    }

    private suspend fun attendeeStatistic() {
        AttendeeStatisticCollector.collect(this)
    }

    private suspend fun checkInOut() {
        CheckInOutObserver(this).observe()
    }

    private suspend fun alreadyCheckedOut() {
        AlreadyCheckedOutCollector.collect(this)
    }

    private suspend fun alreadyCheckedIn() {
        AlreadyCheckedInObserver(this).observe()
    }

    /**
     * First clears the barcode, then emits, which suspends until attendeeBlocked subscribers take
     * the signal, and only then returns loading to idle; until that point, the screen stays in its
     * loading state.
     */
    private suspend fun finishCheckIn() {
        scannedBarcode = ""
        _checkInDone.emit(Unit)
        loadingState.value = LoadingState.IdleState
    }

    private suspend fun invalidBarcode() {
        InvalidBarcodeObserver(this).observe()
    }

    private suspend fun printError() {
        ObservePrintErrorEventCoroutine(this)()
    }

    /**
     * Public entry point to the private finishCheckIn, used for an attendee who cannot be checked
     * in.
     */
    suspend fun handleBlockedAttendee() {
        finishCheckIn()
    }

    /**
     * Same order as finishCheckIn, but it signals attendeeRefunded instead of attendeeBlocked.
     */
    suspend fun handleRefundedTicket() {
        scannedBarcode = ""
        _refunded.emit(Unit)
        loadingState.value = LoadingState.IdleState
    }

    private suspend fun provideAccessDenied() {
        AccessDeniedObserver(this).observe()
    }

    private suspend fun kioskCheckIn() {
        KioskCheckInObserver(this).observe()
    }

    /**
     * Loading is set active before the use case starts and is not reset here; another path, such
     * as reset, finishCheckIn or handleRefundedTicket, must return it to idle.
     */
    suspend fun handleBarcode(barcode: String) {
        val barcodeResult = barcodeReaderService.getAttendeeBarcodeFromQRCodeValue(barcode)
        when (barcodeResult) {
            is BarcodeReaderService.Result.Success -> {
                loadingState.value = LoadingState.LoadingActive
                scannedBarcode = barcodeResult.barcode
                // Any scan state other than Done is handled as a check-out
                if (_scanState.value == ScanState.Finished.Done) {
                    // The use case runs in its own coroutine, so handleBarcode returns right away,
                    // and its result is not read here.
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
                // Unlike the success branch, this branch suspends the caller while barcodeReset
                // reaches invalidBarcode subscribers.
                loadingState.value = LoadingState.IdleState
                barcodeReset.emit(Unit)
            }
        }
    }

    /**
     * Kiosk variant: on success it neither sets loading active nor stores scannedBarcode, and it
     * only asks whether the kiosk may check this attendee in; any result other than Success is
     * handled as an invalid code, just as in handleBarcode.
     */
    suspend fun handleBarcodeInKiosk(barcode: String) {
        val barcodeResult = barcodeReaderService.getAttendeeBarcodeFromQRCodeValue(barcode)
        when (barcodeResult) {
            is BarcodeReaderService.Result.Success -> {
                viewModelScope.launch {
                    isAllowCheckInAttendeeInKioskUseCase(barcodeResult.barcode)
                }
            }
            else -> {
                loadingState.value = LoadingState.IdleState
                barcodeReset.emit(Unit)
            }
        }
    }
}
