package authentication

import com.draralin.guestlist.data.models.base.ErrorBase

/**
 * The scan-to-sign-in screen's state: idle, or the error that the last sign-in ended with.
 */
sealed class AuthenticationState {
    object Idle : AuthenticationState()

    sealed class Error : AuthenticationState() {
        class FailedAuth(val errorMessage: ErrorBase.ErrorMessage) : Error()
        class ServerError(val message: String) : Error()
        class NoInternet : Error()
    }
}
