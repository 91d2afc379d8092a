package com.draralin.guestlist.presentation.features.login

import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.AuthState
import com.draralin.guestlist.domain.usecases.IsAlreadySignInUseCase
import ga.BaseViewModel
import ib.LoginState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class LoginActivityViewModel(
    authStore: Store<AuthState.AuthorizedState>,
    private val isAlreadySignInUseCase: IsAlreadySignInUseCase,
    val analytics: AnalyticsService
) : BaseViewModel() {

    /**
     * Each flow sees only its own AuthorizedState subtype and ignores the rest.
     */
    val attendeeFlow = authStore.asFlow().filterIsInstance<AuthState.AuthorizedState.AuthorizedAttendee>()

    val kioskModeFlow = authStore.asFlow().filterIsInstance<AuthState.AuthorizedState.AuthorizedInKioskMode>()

    val unauthorizedFlow = authStore.asFlow().filterIsInstance<AuthState.AuthorizedState.UnauthorizedAttendee>()

    /**
     * Writable backing state starting at Initial; callers get only the read-only currentState.
     */
    private val initialState= MutableStateFlow<LoginState>(LoginState.Initial)
    val currentState: StateFlow<LoginState> = initialState

    init {
        // Runs once per ViewModel, not per activity recreation, and is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            isAlreadySignInUseCase()
        }
    }
}
