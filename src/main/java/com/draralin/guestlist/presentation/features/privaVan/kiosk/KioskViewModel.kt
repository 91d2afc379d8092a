package com.draralin.guestlist.presentation.features.privaVan.kiosk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.kiosk.KioskEvent
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.KioskMode
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.EventFlow
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.ActiveKioskModeEvent
import com.draralin.guestlist.domain.state.states.ActiveKioskModeState
import com.draralin.guestlist.domain.state.states.EventSettingState
import com.draralin.guestlist.domain.usecases.CloseActiveKioskModeUseCase
import com.draralin.guestlist.domain.usecases.GetEventSettingsUseCase
import com.draralin.guestlist.domain.usecases.SubscribeOnActiveKioskModeUseCase
import com.draralin.guestlist.domain.usecases.SyncUpMessagesUseCase
import com.draralin.guestlist.domain.usecases.UpdateAllEventDataInTimerUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class KioskViewModel(
    private val activeKioskModeState: Store<ActiveKioskModeState>,
    private val activeKioskModeEvent: EventFlow<ActiveKioskModeEvent>,
    private val eventSettingState: Store<EventSettingState>,
    private val subscribeOnActiveKioskModeUseCase: SubscribeOnActiveKioskModeUseCase,
    private val closeActiveKioskModeUseCase: CloseActiveKioskModeUseCase,
    private val updateAllEventDataInTimerUseCase: UpdateAllEventDataInTimerUseCase,
    private val syncUpMessagesUseCase: SyncUpMessagesUseCase,
    private val getEventSettingsUseCase: GetEventSettingsUseCase,
    private val analytics: AnalyticsService,
) : ViewModel() {

    var passwordRequested = false
    private var job: Job? = null
    private var defaultPassword = ""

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
    val oneShotEventsFlow = MutableSharedFlow<Any>()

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
        viewModelScope.launch { UpdateEventDataInTimerCoroutine() }
        viewModelScope.launch { GetKioskCoroutine() }
        viewModelScope.launch { SubscribeActiveKioskModeCoroutine() }
        viewModelScope.launch { SubscribeActiveKioskModeEventCoroutine() }
        viewModelScope.launch { ObserveEventSettingsCoroutine() }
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
                    viewModelScope.launch { HandleAutoPrintCoroutine() }
                }
            }

            KioskEvent.KioskStep.ConfirmStep -> {
                viewModelScope.launch { HandleAutoPrintCoroutine() }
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
        _kioskScreenState.value = KioskEvent.KioskStep.WelcomeStep
    }
}
