/*
 * Holds the login screen's AuthenticationState, starting at Idle. It exposes the state read-only
 * as state, while mutableState stays writable for code holding this view model. Observation begins
 * in init.
 */
package com.draralin.guestlist.presentation.features.scanner.login

import androidx.lifecycle.viewModelScope
import authentication.AuthenticationState
import base.BaseViewModel
import com.draralin.guestlist.domain.state.EventFlow
import com.draralin.guestlist.domain.state.states.AuthState
import com.draralin.guestlist.domain.usecases.SignInUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lorsatia.AuthStoreObserver

@HiltViewModel
class LorsaTiaViewModel @Inject constructor(
  val authStore: EventFlow<AuthState.Event>,
  val signInUseCase: SignInUseCase,
) : BaseViewModel() {

  val mutableState = MutableStateFlow<AuthenticationState>(AuthenticationState.Idle)
  val state: StateFlow<AuthenticationState> = mutableState

  init {
    // Reflects authentication events in the screen state
    viewModelScope.launch {
      // Launched in viewModelScope, this keeps running across configuration changes and is
      // cancelled when the view model is cleared.
      AuthStoreObserver(this@LorsaTiaViewModel).observe()
    }
  }
}
