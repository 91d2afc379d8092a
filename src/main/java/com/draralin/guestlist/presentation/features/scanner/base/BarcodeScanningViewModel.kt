package com.draralin.guestlist.presentation.features.scanner.base

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.domain.service.AnalyticsService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import viewmodels.BaseViewModel

class BarcodeScanningViewModel @ViewModelInject constructor(
    val analytics: AnalyticsService
) : BaseViewModel() {

    /**
     * Starts true; the fragment overwrites it with the bound camera's flash availability.
     */
    val torchEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val torchEnabledState: StateFlow<Boolean> = torchEnabled


    val scanningPaused: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val scanningPausedState: StateFlow<Boolean> = scanningPaused

    /**
     * No replay or buffer: with no collector an emission is lost, and otherwise emit suspends
     * until every collector takes it.
     */
    private val restoreEvents = MutableSharedFlow<CameraAction>()
    val restoreEventsFlow: SharedFlow<CameraAction> = restoreEvents


    private val cameraEvents = MutableSharedFlow<CameraAction>()
    val cameraEventsFlow: SharedFlow<CameraAction> = cameraEvents



    fun tryRestoreCameraPreview() {
        viewModelScope.launch {
            restoreEvents.emit(CameraAction.Retry)
        }
    }
}
