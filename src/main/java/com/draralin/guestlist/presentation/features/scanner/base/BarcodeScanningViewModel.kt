package com.draralin.guestlist.presentation.features.scanner.base

import androidx.lifecycle.viewModelScope
import barcodescanner.BarcodeRecognizedEmitter
import barcodescanner.CameraAction
import barcodescanner.FlashAction
import barcodescanner.SwitchCamera
import com.draralin.guestlist.domain.service.AnalyticsService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import base.BaseViewModel
import javax.inject.Inject

class BarcodeScanningViewModel @Inject constructor(
    val analytics: AnalyticsService
) : BaseViewModel() {

    /**
     * Starts true; the fragment overwrites it with the bound camera's flash availability.
     */
    val torchEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val torchEnabledState: StateFlow<Boolean> = torchEnabled


    /** Whether both a front and a back camera are there to switch between. */
    val canSwitchCamera: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val scanningPaused: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val scanningPausedState: StateFlow<Boolean> = scanningPaused

    /**
     * No replay or buffer: with no collector an emission is lost, and otherwise emit suspends
     * until every collector takes it.
     */
    val restoreEvents = MutableSharedFlow<CameraAction>()
    val restoreEventsFlow: SharedFlow<CameraAction> = restoreEvents


    val cameraEvents = MutableSharedFlow<String>()
    val cameraEventsFlow: SharedFlow<String> = cameraEvents

    /** Whether camera frames are read; a recognised code stops the reading until it resumes. */
    @Volatile
    var isScanning = true
        private set

    /** Hands a code read from a camera frame to the mode's screen, once until scanning resumes. */
    fun barcodeRecognized(barcode: String) {
        if (!isScanning) return
        isScanning = false
        viewModelScope.launch { BarcodeRecognizedEmitter(this@BarcodeScanningViewModel, barcode)() }
    }

    fun resumeScanning() {
        isScanning = true
    }

    fun toggleFlash() {
        viewModelScope.launch { FlashAction(this@BarcodeScanningViewModel)() }
    }

    fun switchCamera() {
        viewModelScope.launch { SwitchCamera(this@BarcodeScanningViewModel)() }
    }


    fun tryRestoreCameraPreview() {
        viewModelScope.launch {
            restoreEvents.emit(CameraAction.Retry)
        }
    }
}
