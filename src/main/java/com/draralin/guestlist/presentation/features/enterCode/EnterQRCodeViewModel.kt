/*
 * Holds the code screen's state, which starts at Idle, and the entered code, which starts empty.
 * Each is a MutableStateFlow with a read-only StateFlow view for collectors. When the view model
 * is built, it starts ObserveAuthStoreCoroutine in viewModelScope, which cancels it once the view
 * model is cleared.
 */
package com.draralin.guestlist.presentation.features.enterCode

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.EventFlow
import com.draralin.guestlist.domain.state.states.AuthState
import com.draralin.guestlist.domain.usecases.SignInUseCase
import app.entercode.CodeScreenEvent
import app.entercode.ObserveAuthStoreCoroutine
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EnterQRCodeViewModel @Inject constructor(
    val authStore: EventFlow<AuthState.Event>,
    val signInUseCase: SignInUseCase,
    val analytics: AnalyticsService
) : BaseViewModel() {

    val state = MutableStateFlow<CodeScreenEvent>(CodeScreenEvent.Idle)
    val stateView: StateFlow<CodeScreenEvent> = state

    val code = MutableStateFlow("")
    val codeView: StateFlow<String> = code

    init {
        viewModelScope.launch { ObserveAuthStoreCoroutine(this@EnterQRCodeViewModel)() }
    }
}
