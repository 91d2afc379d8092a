/*
 * Turns each auth store state into loading and screen-event values on the view model.
 */
package app.entercode

import app.loading.LoadingState
import com.draralin.guestlist.domain.state.states.AuthState
import com.draralin.guestlist.presentation.features.enterCode.EnterQRCodeViewModel

class ObserveAuthStoreCoroutine(
    private val model: EnterQRCodeViewModel,
) {
    suspend operator fun invoke() {
        with(model) {
            // Every emission first sets loading, so InProgress shows LoadingActive and any other
            // state, errors included, gives IdleState.
            authStore.asFlow().collect { state ->
                loadingState.value = when (state) {
                    is AuthState.Event.InProgress -> LoadingState.LoadingActive
                    else -> LoadingState.IdleState
                }
                // States with no matching branch leave the current screen event as it was.
                when (state) {
                    is AuthState.Event.FailedAuth -> {
                        // The qualifier targets the view model's state field, since the lambda
                        // parameter shadows it.
                        this@with.state.value =
                            CodeScreenEvent.ErrorEvent.FailedAuthEvent(state.error.errorMessage)
                    }
                    is AuthState.Event.NoInternetError -> {
                        this@with.state.value =
                            CodeScreenEvent.ErrorEvent.NoInternetEvent()
                    }

                    is AuthState.Event.UnhandledError -> {
                        this@with.state.value =
                            CodeScreenEvent.ErrorEvent.UnhandledErrorEvent(state.throwable.message.toString())
                    }
                    else -> {}
                }
            }
        }
    }
}
