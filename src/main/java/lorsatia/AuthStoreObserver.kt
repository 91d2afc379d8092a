/*
 * Maps events from the view model's auth store into its loading and authentication state. observe
 * collects authStore.asFlow() with AuthEventEmitter, which sets loadingState on every event and
 * then, for three failure events, writes an AuthenticationState error into mutableState.
 */
package lorsatia

import authentication.AuthenticationState
import com.draralin.guestlist.domain.state.states.AuthState
import com.draralin.guestlist.presentation.features.scanner.login.LorsaTiaViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.loading.LoadingState

class AuthStoreObserver(private val model: LorsaTiaViewModel) {

  suspend fun observe() {
    val asFlow = model.authStore.asFlow()
    asFlow.collect(AuthEventEmitter(model))
  }
}

class AuthEventEmitter(private val model: LorsaTiaViewModel) : FlowCollector<AuthState.Event> {

  override suspend fun emit(value: AuthState.Event) {
    // Every event other than InProgress, including errors, switches loading back to idle.
    model.loadingState.value =
      if (value is AuthState.Event.InProgress) LoadingState.LoadingActive else LoadingState.IdleState
    val state = model.mutableState
    if (value is AuthState.Event.FailedAuth) {
      state.value = AuthenticationState.Error.FailedAuth(value.error.errorMessage)
    } else if (value is AuthState.Event.UnhandledError) {
      // A null throwable message becomes the text "null" through toString.
      state.value = AuthenticationState.Error.ServerError(value.throwable.message.toString())
    } else if (value is AuthState.Event.NoInternetError) {
      state.value = AuthenticationState.Error.NoInternet()
    }
  }
}
