package com.draralin.guestlist.presentation.features.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.main.observers.PrintAndCheckInOutMapper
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

class MainViewModel(
    private val checkInAreaStatusUseCase: GetCheckInAreaStatusUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val syncUpMessagesBeforeLogoutUseCase: SyncUpMessagesBeforeLogoutUseCase,
    private val selectAttendeeDetailsUseCase: SelectAttendeeDetailsUseCase,
    checkInAreaStatusStore: Store<CheckInAreaStatusState>,
    attendeeLogoutEvent: EventMutableFlow<AuthState.Event.Logout>,
    currentEventStore: Store<CurrentEventState>,
    scannerStateObserver: PrintAndCheckInOutMapper,
    filterState: Store<FilterState>,
    private val checkDeviceIsDeletedUseCase: CheckDeviceIsDeletedUseCase,
    private val paymentPlanFeatureStateStore: Store<PaymentPlanFeatureState>,
    private val clearAttendeeSearchUseCase: ClearAttendeeSearchUseCase,
    private val updateAttendeeSearchUseCase: UpdateAttendeeSearchUseCase,
    private val updateAllEventDataInTimerUseCase: UpdateAllEventDataInTimerUseCase,
    private val subscribeOnAppFeaturesUseCase: SubscribeOnAppFeaturesUseCase
) : ViewModel() {

    val appFlow = scannerStateObserver.combinedState
    /**
     * Active and Passive each take their own subscription to the store. A collector sees only the
     * state it filters for.
     */
    val checkInAreaActiveFlow = checkInAreaStatusStore.asFlow().filterIsInstance<CheckInAreaStatusState.Active>()
    val checkInAreaPassiveFlow = checkInAreaStatusStore.asFlow().filterIsInstance<CheckInAreaStatusState.Passive>()
    val eventDeletedFlow: Flow<CurrentEventState.EventDeleted> = currentEventStore.asFlow().filterIsInstance()
    val logoutSuccessFlow = attendeeLogoutEvent.asFlow().filterIsInstance<AuthState.Event.Logout.Success>()
    val logoutFailedFlow = attendeeLogoutEvent.asFlow().filterIsInstance<AuthState.Event.Logout.Failed>()
    /**
     * Starts at Idle. Assigning a value equal to the current one emits nothing, so repeated Close
     * calls reach collectors once.
     */
    private val drawerState = MutableStateFlow<MainRightDrawerState>(MainRightDrawerState.Idle)
    val drawerStateFlow: StateFlow<MainRightDrawerState> = drawerState
    /**
     * No replay or buffer, so an event emitted while nothing collects is lost rather than
     * delivered later.
     */
    private val filterEvents = MutableSharedFlow<Event>()
    val filterEventsFlow: SharedFlow<Event> = filterEvents

    private val drawerEvents = MutableSharedFlow<Event>()
    val drawerEventsFlow: SharedFlow<Event> = drawerEvents
    /**
     * Other PaymentPlanFeatureState variants are dropped, so collectors only ever see a full
     * feature map.
     */
    val featuresFlow: Flow<HashMap<AppFeature, Boolean>> = paymentPlanFeatureStateStore.asFlow()
        .filterIsInstance<PaymentPlanFeatureState.AllFeatures>()
        .map { it.features }

    val filterStateFlow = filterState.asFlow()

    init {
        // Each use case gets its own coroutine so a long-running one cannot hold up the others.
        // All of them are cancelled when viewModelScope is cleared.
        viewModelScope.launch { subscribeOnAppFeaturesUseCase() }
        viewModelScope.launch { checkInAreaStatusUseCase() }

        viewModelScope.launch {

            // Runs in a separate launch so the timer loop does not delay the two subscriptions
            // above.
            updateAllEventDataInTimerUseCase()

        }
    }

    fun closeFilter() {
        // Emits only if the drawer is not already in Filter.Close.
        viewModelScope.launch { drawerState.value = MainRightDrawerState.Filter.Close }
    }
}
