/*
 * Drives the add-attendee screen's state. At construction it picks the first state from the
 * registration URL and starts collecting the registration store for the ViewModel's whole life.
 * The states run Idle, then DisplayWebview or Finished, then Confirming once the page reports an
 * order, then Finished. Finished comes either when a matching attendee arrives from the store or
 * when the user closes the screen. Both paths clear the pending order, while
 * onRegistrationFinished is the only place that stores one.
 */
package com.draralin.guestlist.presentation.features.addattendee

import addattendee.AddAttendeeState
import addattendee.AddAttendeeState.Completed.Finished
import addattendee.AddAttendeeState.Idle
import addattendee.AddAttendeeState.Confirming
import addattendee.AddAttendeeState.DisplayWebview
import addattendee.onRegistrationReceived
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.domain.models.addattendee.OrderSummary
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.domain.service.AddAttendeeService
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.addattendee.NewAddAttendeeRegistrationState
import com.draralin.guestlist.domain.usecases.TryToCheckInSingleAttendeeUseCase
import com.draralin.guestlist.domain.usecases.addattendee.ClearPendingOrderUseCase
import com.draralin.guestlist.domain.usecases.addattendee.ListenForNewAttendeeRegistrationUseCase
import com.draralin.guestlist.domain.usecases.addattendee.SetPendingOrderUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AddAttendeeViewModel @Inject constructor(
    attendeeService: AddAttendeeService,
    val setPendingOrderUseCase: SetPendingOrderUseCase,
    private val clearPendingOrderUseCase: ClearPendingOrderUseCase,
    val tryToCheckInUseCase: TryToCheckInSingleAttendeeUseCase,
    val listenForNewAttendeeUseCase: ListenForNewAttendeeRegistrationUseCase,
    private val registrationStateStore: Store<NewAddAttendeeRegistrationState>,
    private val analytics: AnalyticsService,
) : ViewModel()  {

    /**
     * Idle is replaced inside init before construction returns, so no collector can observe it.
     */
    val mutableUiState: MutableStateFlow<AddAttendeeState> = MutableStateFlow(Idle)

    /**
     * The same flow object as mutableUiState, so a write through either name reaches every
     * collector.
     */
    val uiState = mutableUiState

    init {
        // A URL gives DisplayWebview(url), which the fragment loads; null leaves nothing to show,
        // so the screen goes straight to Finished.
        val url: String? = attendeeService.getRegistrationUrl()
        uiState.value = when (url) {
            null -> Finished
            else -> DisplayWebview(url)
        }

        viewModelScope.launch {
            // The collection lasts until viewModelScope is cancelled, and None states are ignored.
            registrationStateStore.asFlow().collect { state ->
                when (state) {
                    NewAddAttendeeRegistrationState.None -> {}
                    is NewAddAttendeeRegistrationState.MatchingAttendee -> {
                        val attendee = state.attendee
                        // Check-in runs in its own coroutine so this collector is not held up.
                        // Finished is set and the pending order cleared without waiting for the
                        // check-in result.
                        viewModelScope.launch {
                            onRegistrationReceived(this@AddAttendeeViewModel, attendee)
                        }
                        mutableUiState.value = Finished
                        clearPendingOrderUseCase()
                    }
                }
            }
        }
    }

    /**
     * The summary comes from the web page's completion callback. Storing it as the pending order
     * lets a later MatchingAttendee or close tap clear it.
     */
    fun onRegistrationFinished(orderSummary: OrderSummary) {
        // The state changes before the pending order is stored, so observers see Confirming
        // while the store call may still be running.
        uiState.value = Confirming
        viewModelScope.launch {
            setPendingOrderUseCase(orderSummary)
        }
    }

    /**
     * Clearing first means that once observers see Finished, no pending order from this session is
     * left behind.
     */
    fun onCloseTapped() {
        clearPendingOrderUseCase()
        uiState.value = Finished
    }

    /**
     * Forwards the screen to the analytics service unchanged.
     */
    fun trackScreen(screen: AnalyticsScreen) {
        analytics.trackScreen(screen)
    }

}
