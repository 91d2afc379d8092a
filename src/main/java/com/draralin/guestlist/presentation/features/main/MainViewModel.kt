/*
 * Backs the main screen by turning shared stores and event streams into filtered flows the screen
 * collects, plus local drawer, dialog and modal streams it drives itself. Creating it starts three
 * jobs in viewModelScope, for app features, check-in area status and timed event data refresh, and
 * all three are cancelled when the view model is cleared. Logout and device-deletion checks are
 * handed to action objects built with this view model, which can reach its public use cases and
 * flows.
 */
package com.draralin.guestlist.presentation.features.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.main.observers.CheckDeviceIsDeletedAction
import app.main.observers.IsDataSuccessfullySyncAction
import app.main.observers.PrintAndCheckInOutUiStateMapper
import com.draralin.guestlist.domain.models.paymentPlanFeature.AppFeature
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.AuthState
import com.draralin.guestlist.domain.state.states.CheckInAreaStatusState
import com.draralin.guestlist.domain.state.states.CurrentEventState
import com.draralin.guestlist.domain.state.states.FilterState
import com.draralin.guestlist.domain.state.states.MainRightDrawerState
import com.draralin.guestlist.domain.state.states.PaymentPlanFeatureState
import com.draralin.guestlist.domain.usecases.CheckDeviceIsDeletedUseCase
import com.draralin.guestlist.domain.usecases.GetCheckInAreaStatusUseCase
import com.draralin.guestlist.domain.usecases.LogoutUseCase
import com.draralin.guestlist.domain.usecases.SelectAttendeeDetailsUseCase
import com.draralin.guestlist.domain.usecases.SubscribeOnAppFeaturesUseCase
import com.draralin.guestlist.domain.usecases.SyncUpMessagesBeforeLogoutUseCase
import com.draralin.guestlist.domain.usecases.UpdateAllEventDataInTimerUseCase
import com.draralin.guestlist.domain.usecases.search.ClearAttendeeSearchUseCase
import com.draralin.guestlist.domain.usecases.search.UpdateAttendeeSearchUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MainViewModel internal constructor(
    val checkInAreaStatusUseCase: GetCheckInAreaStatusUseCase,
    val logoutUseCase: LogoutUseCase,
    val syncUpMessagesBeforeLogoutUseCase: SyncUpMessagesBeforeLogoutUseCase,
    val selectAttendeeDetailsUseCase: SelectAttendeeDetailsUseCase,
    checkInAreaStatusStore: Store<CheckInAreaStatusState>,
    attendeeLogoutEvent: EventMutableFlow<AuthState.Event.Logout>,
    private val currentEventStore: Store<CurrentEventState>,
    scannerStateObserver: PrintAndCheckInOutUiStateMapper,
    filterState: Store<FilterState>,
    val checkDeviceIsDeletedUseCase: CheckDeviceIsDeletedUseCase,
    private val paymentPlanFeatureStateStore: Store<PaymentPlanFeatureState>,
    val clearAttendeeSearchUseCase: ClearAttendeeSearchUseCase,
    val updateAttendeeSearchUseCase: UpdateAttendeeSearchUseCase,
    internal val updateAllEventDataInTimerUseCase: UpdateAllEventDataInTimerUseCase,
    val subscribeOnAppFeaturesUseCase: SubscribeOnAppFeaturesUseCase
) : ViewModel() {

    val appFlow = scannerStateObserver.state
    /**
     * Both check-in area flows read the same store and each keeps only its own subtype, so a store
     * change reaches only the matching flow.
     */
    val checkInAreaActiveFlow = checkInAreaStatusStore.asFlow().filterIsInstance<CheckInAreaStatusState.Active>()
    val checkInAreaPassiveFlow = checkInAreaStatusStore.asFlow().filterIsInstance<CheckInAreaStatusState.Passive>()
    val eventDeletedFlow: Flow<CurrentEventState.EventDeleted> = currentEventStore.asFlow().filterIsInstance()
    val logoutSuccessFlow = attendeeLogoutEvent.asFlow().filterIsInstance<AuthState.Event.Logout.Success>()
    val logoutFailedFlow = attendeeLogoutEvent.asFlow().filterIsInstance<AuthState.Event.Logout.Failed>()
    /**
     * As a StateFlow it skips a value equal to the current one, so setting Filter.Close while
     * already Close emits nothing new.
     */
    val drawerState = MutableStateFlow<MainRightDrawerState>(MainRightDrawerState.Idle)
    val drawerStateFlow: StateFlow<MainRightDrawerState> = drawerState
    /**
     * It has no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    val filterEvents = MutableSharedFlow<Unit>()
    /**
     * A read-only view of filterEvents, so whatever is emitted there reaches collectors of this
     * flow.
     */
    val showLogoutDialogFlow: SharedFlow<Unit> = filterEvents

    val drawerEvents = MutableSharedFlow<Unit>()
    /**
     * A read-only view of drawerEvents, paired in the same way as the flow above.
     */
    val logoutUnsyncedDataFlow: SharedFlow<Unit> = drawerEvents

    private val rightModalClose = MutableSharedFlow<Unit>()
    val rightModalCloseEvents: SharedFlow<Unit> = rightModalClose
    /**
     * Other payment plan states are skipped, so only the AllFeatures map is passed on.
     */
    val featuresFlow: Flow<HashMap<AppFeature, Boolean>> = paymentPlanFeatureStateStore.asFlow()
        .filterIsInstance<PaymentPlanFeatureState.AllFeatures>()
        .map { it.features }

    val filterStateFlow = filterState.asFlow()

    /**
     * Each job is launched on its own, so a use case that suspends for a long time does not hold
     * back the others.
     */
    init {
        viewModelScope.launch { subscribeOnAppFeaturesUseCase() }
        viewModelScope.launch { checkInAreaStatusUseCase() }

        viewModelScope.launch {

            updateAllEventDataInTimerUseCase()

        }
    }

    fun closeFilter() {
        viewModelScope.launch { drawerState.value = MainRightDrawerState.Filter.Close }
    }

    /** The running event's name, empty while no event is loaded. */
    val eventName: String
        get() = (currentEventStore.value as? CurrentEventState.Event)?.event?.name.orEmpty()

    /**
     * Runs on the caller's thread and returns whatever the use case returns.
     */
    fun searchAttendees(query: String) = updateAttendeeSearchUseCase(query)

    /** Pushes the local check-in log; the result is not shown. */
    fun isDataSuccessfullySync() {
        viewModelScope.launch { syncUpMessagesBeforeLogoutUseCase() }
    }

    fun checkDeviceIsDeleted() {
        // The action runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { CheckDeviceIsDeletedAction(this@MainViewModel)() }
    }

    /** Syncs first: a synced device is asked to confirm, an unsynced one is warned. */
    fun logout() {
        viewModelScope.launch { IsDataSuccessfullySyncAction(this@MainViewModel)() }
    }

    /**
     * Suspends until every current collector has taken the event. With no collector it returns at
     * once and the event is lost.
     */
    suspend fun closeRightModal() {
        rightModalClose.emit(Unit)
    }
}
