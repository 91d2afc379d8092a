package com.draralin.guestlist.presentation.features.privaVan.kiosk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.kiosk.GetKioskCoroutine
import app.kiosk.HandleAutoPrintCoroutine
import app.kiosk.KioskEvent
import app.kiosk.ObserveEventSettingsCoroutine
import app.kiosk.SubscribeActiveKioskModeCoroutine
import app.kiosk.SubscribeActiveKioskModeEventCoroutine
import app.kiosk.UpdateEventDataInTimerCoroutine
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.KioskMode
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.EventFlow
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.ActiveKioskModeEvent
import com.draralin.guestlist.domain.state.states.ActiveKioskModeState
import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.domain.state.states.EventSettingState
import com.draralin.guestlist.domain.usecases.CloseActiveKioskModeUseCase
import com.draralin.guestlist.domain.usecases.GetEventSettingsUseCase
import com.draralin.guestlist.domain.usecases.SubscribeOnActiveKioskModeUseCase
import com.draralin.guestlist.domain.usecases.SyncUpMessagesUseCase
import com.draralin.guestlist.domain.usecases.UpdateAllEventDataInTimerUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class KioskViewModel internal constructor(
    val activeKioskModeState: Store<ActiveKioskModeState>,
    val activeKioskModeEvent: EventFlow<ActiveKioskModeEvent>,
    private val eventSettingState: Store<EventSettingState>,
    val subscribeOnActiveKioskModeUseCase: SubscribeOnActiveKioskModeUseCase,
    val closeActiveKioskModeUseCase: CloseActiveKioskModeUseCase,
    internal val updateAllEventDataInTimerUseCase: UpdateAllEventDataInTimerUseCase,
    val syncUpMessagesUseCase: SyncUpMessagesUseCase,
    val getEventSettingsUseCase: GetEventSettingsUseCase,
    val analyticsService: AnalyticsService,
) : ViewModel() {

    var passwordRequested = false
    var job: Job? = null
    var defaultPassword = ""

    // The kiosk's own password wins; the default one is used when it is missing or blank.
    fun checkPassword(password: String): Boolean {
        val requiredPassword =
            if (kioskMode.value?.password.isNullOrBlank().not()) kioskMode.value?.password else defaultPassword
        return password == requiredPassword
    }

    private val _kioskScreenState = MutableStateFlow<KioskEvent>(KioskEvent.KioskStep.WelcomeStep)
    val kioskScreenState = _kioskScreenState

    private val _kioskMode = MutableStateFlow<KioskMode?>(null)
    val kioskMode = _kioskMode

    private val _selectedAttendee = MutableStateFlow<Attendee?>(null)
    val selectedAttendee = _selectedAttendee

    val failedKioskModeFlow =
        activeKioskModeEvent.asFlow().filterIsInstance<ActiveKioskModeEvent.FailedGetKioskMode>()

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * values emitted while nobody collects are dropped.
     */
    val oneShotEventsFlow = MutableSharedFlow<Unit>()

    private val _pendingAttendee = MutableStateFlow<Attendee?>(null)
    val pendingAttendee = _pendingAttendee

    /**
     * States other than EventSettingsData are filtered out, so collectors see only loaded
     * settings.
     */
    val eventSettingsFlow = eventSettingState.asFlow()
        .filterIsInstance<EventSettingState.EventSettingsData>()
        .map { it.eventSettings }

    init {
        // Each collector runs in viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch { UpdateEventDataInTimerCoroutine(this@KioskViewModel)() }
        viewModelScope.launch { GetKioskCoroutine(this@KioskViewModel)() }
        viewModelScope.launch { SubscribeActiveKioskModeCoroutine(this@KioskViewModel)() }
        viewModelScope.launch { SubscribeActiveKioskModeEventCoroutine(this@KioskViewModel)() }
        viewModelScope.launch { ObserveEventSettingsCoroutine(this@KioskViewModel)() }
    }

    fun isScanEnabled(): Boolean {
        // A null anywhere in the chain counts as scanning disabled.
        return kioskMode.value?.settings?.featuresSettings?.isScanEnabled == true
    }

    fun processScreenState() {
        when (kioskScreenState.value) {
            KioskEvent.KioskStep.WelcomeStep -> {
                _kioskScreenState.value = if (isScanEnabled()) {
                    KioskEvent.KioskStep.ScanStep
                } else {
                    KioskEvent.KioskStep.SearchStep
                }
            }

            KioskEvent.KioskStep.ScanStep,
            KioskEvent.KioskStep.SearchStep,
                -> {
                // The confirm step appears only when this flag is explicitly true; missing
                // settings skip straight to auto-print.
                if (kioskMode.value?.settings?.visibilitySettings?.isDetailsVisibleAtCheckIn ==
                    true
                ) {
                    _kioskScreenState.value = KioskEvent.KioskStep.ConfirmStep
                } else {
                    viewModelScope.launch { HandleAutoPrintCoroutine(this@KioskViewModel)() }
                }
            }

            KioskEvent.KioskStep.ConfirmStep -> {
                viewModelScope.launch { HandleAutoPrintCoroutine(this@KioskViewModel)() }
            }

            KioskEvent.KioskStep.BadgePrintStep -> {
                // With a password requested, finishing the print step ends the session; otherwise
                // the kiosk moves on to scanning the attendee.
                if (passwordRequested) {
                    resetKioskState()
                } else {
                    _kioskScreenState.value = KioskEvent.KioskStep.AttendeeScanStep
                }
            }

            KioskEvent.KioskStep.BadgePrintErrorStep -> {
                // Advancing from a print error goes back to the print step.
                _kioskScreenState.value = KioskEvent.KioskStep.BadgePrintStep
            }

            KioskEvent.KioskStep.AttendeeScanStep -> {
                resetKioskState()
            }

            // The post-check-in step has no forward transition here.
            KioskEvent.KioskStep.PostCheckInStep -> Unit
            KioskEvent.CloseEvent -> Unit
        }
    }

    /** The final message for the guest just checked in, once each time the page opens (a re-read mode must not restart the countdown). */
    val finalMessageSharedFlow: Flow<FinalMessage> =
        combine(kioskMode.filterNotNull(), selectedAttendee.filterNotNull()) { _, attendee ->
            FinalMessage(attendee.firstName, attendee.lastName)
        }.take(1)

    /** The active mode and the selected guest, once there are both, for the post-check-in page. */
    val kioskModeFlow: Flow<KioskMode> = kioskMode.filterNotNull()
    val attendeeFlow: Flow<Attendee> = selectedAttendee.filterNotNull()

    /** The message of the last print error, for the print error page. */
    val printingErrorMessage = MutableStateFlow("")

    /** The search page found the guest and the mode allows their ticket type: go on to check-in. */
    fun onAttendeeCheckedIn(attendee: Attendee) {
        selectAttendee(attendee)
        processScreenState()
    }

    /** The guest is checked in already: their post-check-in page, whose actions end the session. */
    fun onAttendeeAlreadyCheckedIn(attendee: Attendee) {
        selectAttendee(attendee)
        passwordRequested = true
        _kioskScreenState.value = KioskEvent.KioskStep.PostCheckInStep
    }

    /** A post-check-in action: reprint the badge, or (setup required) see the details first. */
    fun onNavigateToCheckIn(isSetupRequired: Boolean = false) {
        _kioskScreenState.value =
            if (isSetupRequired) KioskEvent.KioskStep.ConfirmStep else KioskEvent.KioskStep.BadgePrintStep
    }

    /** Drops what an earlier step left pending (a refused guest, a print error message). */
    fun clearKioskState() {
        _pendingAttendee.value = null
        printingErrorMessage.value = ""
    }

    /** Tells the scanning page to read codes again, after a code that checked no one in. */
    val isScanningEnabled = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Each kiosk reset, so the pages drop what the last guest left. */
    val resetEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Whether a badge is printing. */
    val isPrinting: Flow<Boolean> = kioskScreenState.map { it == KioskEvent.KioskStep.BadgePrintStep }

    /** The guest would rather search than scan. */
    fun onSearchClicked() {
        _kioskScreenState.value = KioskEvent.KioskStep.SearchStep
    }

    /** A scan that checked no one in: a guest checked in already goes to their post-check-in page, else the next code is read. */
    fun onScanningError(error: AttendeesEvent) {
        when (error) {
            is AttendeesEvent.AlreadyCheckedIn -> onAttendeeAlreadyCheckedIn(error.attendee)
            is AttendeesEvent.AccessDenied -> {
                _pendingAttendee.value = error.attendee
                isScanningEnabled.tryEmit(true)
            }
            else -> isScanningEnabled.tryEmit(true)
        }
    }

    fun selectAttendee(attendee: Attendee) {
        _selectedAttendee.value = attendee
    }

    fun onBackPressed() {
        when (kioskScreenState.value) {
            KioskEvent.KioskStep.BadgePrintErrorStep -> {
                // Going back from a print error with a password requested lands on the
                // post-check-in step instead of the welcome screen.
                if (passwordRequested) {
                    _kioskScreenState.value = KioskEvent.KioskStep.PostCheckInStep
                } else {
                    resetKioskState()
                }
            }

            KioskEvent.KioskStep.ScanStep,
            KioskEvent.KioskStep.PostCheckInStep,
            KioskEvent.KioskStep.AttendeeScanStep,
                -> {
                resetKioskState()
            }

            // Back from search returns to scan only when scanning is enabled, mirroring the
            // forward route from the welcome step.
            KioskEvent.KioskStep.SearchStep -> {
                if (isScanEnabled()) {
                    _kioskScreenState.value = KioskEvent.KioskStep.ScanStep
                } else {
                    resetKioskState()
                }
            }

            else -> Unit
        }
    }

    fun resetKioskState() {
        // Cleared here so the next session starts without a password request.
        passwordRequested = false
        resetEvents.tryEmit(Unit)
        _kioskScreenState.value = KioskEvent.KioskStep.WelcomeStep
    }
}
