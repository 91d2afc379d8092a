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

@HiltViewModel
internal class PrivaVanViewModel @Inject constructor(
    kioskModesState: Store<KioskModesState>,
    val kioskModesEvent: Store<KioskModesEvent>,
    private val subscribeOnKioskModesList: SubscribeOnKioskModesListUseCase,
    private val storeActiveKioskModeLocalPassword: StoreActiveKioskModeLocalPasswordUseCase,
    private val storeActiveKioskModeExternalId: StoreActiveKioskModeExternalIdUseCase,
    val analytics: AnalyticsService
    ) : BaseViewModel() {

    private var modesJob: Job? = null

    @Suppress("MemberVisibilityCanBePrivate")
    val kioskModesListFlow: Flow<List<KioskMode>> = kioskModesState.asFlow().filterIsInstance<KioskModesState.KioskModesList>()
        .map { it.kioskModes }

    private val mutableEventsFlow = MutableSharedFlow<KioskModesEvent>()
    val eventsFlow: SharedFlow<KioskModesEvent> = mutableEventsFlow

    init {
        subscribeOnKioskModes()
        viewModelScope.launch {
            mutableEventsFlow.emitAll(kioskModesEvent.asFlow())
        }
    }

    fun storeKioskModeParams(
        externalId: String,
        localPassword: String?
    ) {
        viewModelScope.launch {
            storeActiveKioskModeExternalId(externalId)
            storeActiveKioskModeLocalPassword(localPassword)
        }
    }

    fun subscribeOnKioskModes() {
        modesJob?.cancel()
        modesJob =
            viewModelScope.launch {
                subscribeOnKioskModesList()
            }
    }
}
