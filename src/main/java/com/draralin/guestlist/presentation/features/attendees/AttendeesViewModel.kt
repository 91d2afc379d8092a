/*
 * Backs the attendees screen by exposing the attendee store and the current event's data as flows.
 * On creation it launches three task objects in viewModelScope, and each receives this instance so
 * it can read the stores, use cases and flows declared here. The three run concurrently and are
 * cancelled together when the scope is cleared. fetchAttendees starts a message sync and keeps at
 * most one of its own syncs running.
 */
package com.draralin.guestlist.presentation.features.attendees

import androidx.lifecycle.viewModelScope
import app.attendees.tasks.GetAttendeesCoroutine
import app.attendees.tasks.GetCurrentEventCoroutine
import app.attendees.tasks.ObserveServerErrorsCoroutine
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
    val stateStore: Store<AttendeesState>,
    currentEventStore: Store<CurrentEventState>,
    val eventFlow: EventFlow<AttendeesEvent>,
    val subscribeAttendeesUseCase: SubscribeOnAttendeesListUseCase,
    val checkInUseCase: TryToCheckInSingleAttendeeUseCase,
    val checkOutUseCase: TryToCheckOutSingleAttendeeUseCase,
    private val syncMessagesUseCase: SyncUpMessagesUseCase,
    val subscribeEventChangesUseCase: SubscribeOnEventChangesUseCase,
    val analyticsService: AnalyticsService
) : BaseViewModel() {

    /**
     * Handle of the most recent sync launched by fetchAttendees; it is null until the first call.
     */
    var job: Job? = null
    val attendeesStateFlow = stateStore.asFlow()
    /**
     * Only values of the Event subtype pass and are unwrapped to their event, so collectors
     * receive nothing while the store holds any other CurrentEventState.
     */
    val currentEventDataFlow = currentEventStore.asFlow()
        .filterIsInstance<CurrentEventState.Event>()
        .map { it.event }

    /**
     * Starts as false; a MutableStateFlow keeps only its latest value and does not re-emit a value
     * equal to the current one.
     */
    val serverErrorState = MutableStateFlow(false)
    /**
     * This is the same flow object exposed as read-only, not a separate copy.
     */
    val loadingStateFlow: StateFlow<Boolean> = serverErrorState

    /**
     * Each task gets its own launch, so one that suspends indefinitely does not hold back the
     * others.
     */
    init {
        viewModelScope.launch { getAttendeesCoroutine() }
        viewModelScope.launch { getCurrentEventCoroutine() }
        viewModelScope.launch { observeServerErrorsCoroutine() }
    }

    private suspend fun getAttendeesCoroutine() = GetAttendeesCoroutine(this).run()

    private suspend fun getCurrentEventCoroutine() = GetCurrentEventCoroutine(this).run()

    /**
     * A failed update or unhandled error while no attendees are shown turns on the try-again view.
     */
    private suspend fun observeServerErrorsCoroutine() = ObserveServerErrorsCoroutine(this).run()

    fun fetchAttendees() {
        // Cancelling first means two quick calls leave only the second sync running; cancellation
        // is cooperative, so the earlier one stops at its next suspension point.
        job?.cancel()
        job = viewModelScope.launch { syncMessagesUseCase() }
    }

}
