package com.draralin.guestlist.presentation.features.attendees

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.EventFlow
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.domain.state.states.AttendeesState
import com.draralin.guestlist.domain.state.states.CurrentEventState
import com.draralin.guestlist.domain.usecases.SubscribeOnAttendeesListUseCase
import com.draralin.guestlist.domain.usecases.SubscribeOnEventChangesUseCase
import com.draralin.guestlist.domain.usecases.SyncUpMessagesUseCase
import com.draralin.guestlist.domain.usecases.TryToCheckInSingleAttendeeUseCase
import com.draralin.guestlist.domain.usecases.TryToCheckOutSingleAttendeeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class AttendeesViewModel @Inject constructor(
    private val stateStore: Store<AttendeesState>,
    currentEventStore: Store<CurrentEventState>,
    private val eventFlow: EventFlow<AttendeesEvent>,
    private val subscribeAttendeesUseCase: SubscribeOnAttendeesListUseCase,
    private val checkInUseCase: TryToCheckInSingleAttendeeUseCase,
    private val checkOutUseCase: TryToCheckOutSingleAttendeeUseCase,
    private val syncMessagesUseCase: SyncUpMessagesUseCase,
    private val subscribeEventChangesUseCase: SubscribeOnEventChangesUseCase,
    private val analyticsService: AnalyticsService
) : BaseViewModel() {

    private var updateJob: Job? = null
    val attendeesStateFlow = stateStore.asFlow()
    /**
     * Emits only while the store holds CurrentEventState.Event; other states emit nothing rather
     * than null.
     */
    val currentEventDataFlow = currentEventStore.asFlow()
        .filterIsInstance<CurrentEventState.Event>()
        .map { it.event }

    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = loadingState

    /**
     * Each subscription gets its own coroutine because collect suspends until its flow ends;
     * sequential calls would only ever start the first.
     */
    init {
        viewModelScope.launch { getAttendeesCoroutine() }
        viewModelScope.launch { getCurrentEventCoroutine() }
        viewModelScope.launch { observeServerErrorsCoroutine() }
    }

    /**
     * The collect body is empty: the flow runs only for its side effects and stops when
     * viewModelScope is cancelled.
     */
    private suspend fun getAttendeesCoroutine() = subscribeAttendeesUseCase().collect {}

    private suspend fun getCurrentEventCoroutine() = subscribeEventChangesUseCase().collect {}

    /**
     * Only ServerError is handled; other AttendeesEvent values pass through without effect.
     */
    private suspend fun observeServerErrorsCoroutine() = eventFlow.collect { e ->
        when (e) {
            is AttendeesEvent.ServerError -> {
                analyticsService.error().logServerError(e.errorCode)
            }
        }
    }

    /**
     * Cancelling the previous sync first means repeated calls leave at most one sync running.
     */
    fun updateAttendees() {
        updateJob?.cancel()
        updateJob = viewModelScope.launch { syncMessagesUseCase() }
    }

}
