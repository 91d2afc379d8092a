package com.draralin.guestlist.presentation.features.scanner.login

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.draralin.guestlist.domain.state.EventFlow
import com.draralin.guestlist.domain.state.states.AuthState
import com.draralin.guestlist.domain.usecases.SignInUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import scanning.ScanningState

@HiltViewModel
internal class LorsaTiaViewModel @Inject constructor(
  private val authStore: EventFlow<AuthState.Event>,
  private val signInUseCase: SignInUseCase,
) : BaseViewModel() {

  /**
   * Starts Idle and stays so until the first authentication event arrives.
   */
  private val _state = MutableStateFlow<ScanningState>(ScanningState.Idle)
  val state: StateFlow<ScanningState> = _state

  init {
    // Reflects authentication events in the screen state
    viewModelScope.launch {
      // Each event replaces the whole state; a StateFlow keeps only its latest value, so events in
      // quick succession may reach collectors as just the last one.
      authStore.collect { event -> _state.value = ScanningState.Auth(event) }
    }
  }
}
