/*
 * Loads event settings and exposes them as a flow. The store's state flow is narrowed to
 * EventSettingsData, and each matching state is mapped to its EventSettings. The load use case
 * starts once, in init, for each instance of this view model.
 */
package com.draralin.guestlist.presentation.features.eventSettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.domain.models.EventSettings
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.EventSettingState
import com.draralin.guestlist.domain.state.states.EventSettingState.EventSettingsData
import com.draralin.guestlist.domain.usecases.GetEventSettingsUseCase
import com.draralin.guestlist.domain.usecases.UpdateAutoPrintEventSetting
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class EventSettingViewModel @Inject constructor(
    private val eventSettingsUseCase: GetEventSettingsUseCase,
    val updateAutoPrintUseCase: UpdateAutoPrintEventSetting,
    eventSettingState: Store<EventSettingState>,
    val analytics: AnalyticsService,
) : ViewModel() {

    /**
     * States that are not EventSettingsData are dropped, so collectors get nothing until a data
     * state reaches the store.
     */
    val settingsFlow: Flow<EventSettings> =
        eventSettingState.asFlow().filterIsInstance<EventSettingsData>().map { it.eventSettings }

    init {
        // This runs in viewModelScope, so it is cancelled if the view model is cleared before it
        // finishes.
        viewModelScope.launch { eventSettingsUseCase() }
    }
}
