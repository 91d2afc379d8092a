/*
 * Holds the page's inactivity state in a StateFlow that starts as Active. A daemon java.util.Timer
 * schedules a StillHereTask, given this view model, 60 seconds after creation or after each
 * restart. Confirming presence returns the state to Active and reschedules the timer, and clearing
 * the view model cancels it.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn

import com.draralin.guestlist.domain.service.AnalyticsService
import app.kiosk.postcheckin.StillHereState
import app.kiosk.postcheckin.StillHereTask
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Timer
import javax.inject.Inject

@HiltViewModel
class KioskPostCheckInViewModel @Inject constructor(
    val analytics: AnalyticsService
) : BaseViewModel() {

    private val stillHereState = MutableStateFlow<StillHereState>(StillHereState.Active)
    val stillHereStateFlow = stillHereState

    lateinit var stillHereTimer: Timer

    init {
        // The daemon timer thread does not keep the process alive, and 60000 ms is a 60-second
        // window.
        stillHereTimer = Timer(true)
        stillHereTimer.schedule(StillHereTask(this), 60000L)
    }

    fun onStillHereConfirmed() {
        // Every confirmation starts a new 60-second window. Warning and Expired also return to
        // Active, which hides the prompt in the fragment.
        when (stillHereState.value) {
            StillHereState.Warning,
            StillHereState.Expired -> {
                stillHereState.value = StillHereState.Active
                restartStillHereTimer()
            }
            StillHereState.Active -> {
                restartStillHereTimer()
            }
            else -> Unit
        }
    }

    fun restartStillHereTimer() {
        // A cancelled java.util.Timer cannot schedule again and would throw IllegalStateException,
        // so a new Timer replaces it.
        stillHereTimer.cancel()
        stillHereTimer = Timer(true)
        stillHereTimer.schedule(StillHereTask(this), 60000L)
    }

    override fun onCleared() {
        // Cancelling here keeps a pending task from running after the view model is cleared.
        stillHereTimer.cancel()
        super.onCleared()
    }
}
