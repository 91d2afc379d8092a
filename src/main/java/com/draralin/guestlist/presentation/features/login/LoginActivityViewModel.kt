/*
 * Splits the auth store's stream into three flows, one for each authorized-state subtype, which
 * the login activity's handlers collect. It also holds a login state that starts at Initial and a
 * one-event-buffered stream of navigation actions for the legal pages. Two nullable slots keep
 * holding codes. On construction it runs the already-signed-in check in viewModelScope.
 */
package com.draralin.guestlist.presentation.features.login

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.AuthState
import com.draralin.guestlist.domain.usecases.IsAlreadySignInUseCase
import base.BaseViewModel
import ib.LoginState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class LoginActivityViewModel(
    authStore: Store<AuthState.AuthorizedState>,
    private val isAlreadySignInUseCase: IsAlreadySignInUseCase,
    val analytics: AnalyticsService
) : BaseViewModel() {

    /**
     * filterIsInstance passes on only the store values of that subtype, so each flow sees its own
     * slice of the same auth stream.
     */
    val attendeeFlow = authStore.asFlow().filterIsInstance<AuthState.AuthorizedState.AuthorizedAttendee>()

    val kioskModeFlow = authStore.asFlow().filterIsInstance<AuthState.AuthorizedState.AuthorizedInKioskMode>()

    val unauthorizedFlow = authStore.asFlow().filterIsInstance<AuthState.AuthorizedState.UnauthorizedAttendee>()

    private val initialState= MutableStateFlow<LoginState>(LoginState.Initial)
    /**
     * Exposed as a read-only StateFlow, so only this class can set the login state.
     */
    val currentState: StateFlow<LoginState> = initialState

    /**
     * The code typed on the enter-code page and the one kept while the screen changes page.
     */
    private val currentDraftingHoldingCode = MutableStateFlow<String?>(null)
    private val tempHoldingCode = MutableStateFlow<String?>(null)

    /**
     * With no collector, tryEmit returns true and the event is lost. With one buffer slot, a
     * second emit while a slow collector still holds a pending event returns false and is dropped.
     */
    private val mutableNavigates = MutableSharedFlow<NavDirections>(extraBufferCapacity = 1)
    val navigates: SharedFlow<NavDirections> = mutableNavigates

    /**
     * Returns tryEmit's Boolean result, which tells whether the navigation was accepted.
     */
    fun openTermsAndConditions() = mutableNavigates.tryEmit(ActionOnlyNavDirections(R.id.openTermsAndConditions))

    fun openPlatformTerms() = mutableNavigates.tryEmit(ActionOnlyNavDirections(R.id.openPlatformTerms))

    fun openPrivacyPolicy() = mutableNavigates.tryEmit(ActionOnlyNavDirections(R.id.openPrivacyPolicy))

    fun clearTempHoldingCode() {
        tempHoldingCode.value = null
    }

    /**
     * Takes a snapshot. If the draft is "AB12" when copied and later becomes null, the temp slot
     * still holds "AB12".
     */
    fun copyCurrentDraftingHoldingCodeToTempHoldingCode() {
        tempHoldingCode.value = currentDraftingHoldingCode.value
    }

    /**
     * Runs after the property initializers above, so every flow already exists. The use case's
     * result is discarded.
     */
    init {
        viewModelScope.launch {
            isAlreadySignInUseCase()
        }
    }
}
