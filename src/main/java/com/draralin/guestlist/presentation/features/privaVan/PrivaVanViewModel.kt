/*
 * Holds kiosk mode state for the selection screen. On creation it starts a subscription to the
 * modes list, kept in modesJob, and a coroutine running observeOnKioskEvents. The list reaches the
 * screen through kioskModesListFlow, which reads only list states from the shared store.
 * storeKioskModeParams saves the chosen mode, ends the list subscription and then signals
 * completion on eventsFlow.
 */
package com.draralin.guestlist.presentation.features.privaVan

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.draralin.guestlist.domain.models.KioskMode
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.KioskModesEvent
import com.draralin.guestlist.domain.state.states.KioskModesState
import com.draralin.guestlist.domain.usecases.StoreActiveKioskModeExternalIdUseCase
import com.draralin.guestlist.domain.usecases.StoreActiveKioskModeLocalPasswordUseCase
import com.draralin.guestlist.domain.usecases.SubscribeOnKioskModesListUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import privavan.observeOnKioskEvents

@HiltViewModel
class PrivaVanViewModel @Inject constructor(
    kioskModesState: Store<KioskModesState>,
    val kioskModesEvent: Store<KioskModesEvent>,
    private val subscribeOnKioskModesList: SubscribeOnKioskModesListUseCase,
    val storeActiveKioskModeLocalPassword: StoreActiveKioskModeLocalPasswordUseCase,
    val storeActiveKioskModeExternalId: StoreActiveKioskModeExternalIdUseCase,
    val analytics: AnalyticsService
    ) : BaseViewModel() {

    /**
     * Holds the current list subscription. It is null until init runs it and is cancelled once a
     * mode is stored.
     */
    var modesJob: Job? = null

    @Suppress("MemberVisibilityCanBePrivate")
    val kioskModesListFlow: Flow<List<KioskMode>> = kioskModesState.asFlow().filterIsInstance<KioskModesState.KioskModesList>()
        .map { it.kioskModes }

    /**
     * Has no replay buffer, so an emission made while nothing collects is lost.
     */
    val mutableEventsFlow = MutableSharedFlow<Unit>()
    val eventsFlow: SharedFlow<Unit> = mutableEventsFlow

    init {
        subscribeOnKioskModes()
        viewModelScope.launch {
            observeOnKioskEvents()
        }
    }

    fun storeKioskModeParams(
        externalId: String,
        localPassword: String?
    ) {
        // The id and password are stored one after the other before the event, so collectors see
        // the signal only after both writes have returned.
        viewModelScope.launch {
            storeActiveKioskModeExternalId(externalId)
            storeActiveKioskModeLocalPassword(localPassword.orEmpty())
            modesJob?.cancel()
            mutableEventsFlow.emit(Unit)
        }
    }

    fun subscribeOnKioskModes() {
        // Cancelling first keeps at most one subscription running when this is called again.
        modesJob?.cancel()
        modesJob =
            viewModelScope.launch {
                subscribeOnKioskModesList()
            }
    }
}
