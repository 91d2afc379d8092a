/*
 * Collects the view model's authentication state and turns each error variant into an error dialog
 * on the fragment. observe hands every emitted value to AuthStateEmitter, so it suspends for as
 * long as that flow keeps emitting and must run in a coroutine.
 */
package lorsatia

import authentication.AuthenticationState
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.scanner.login.LorsaTiaFragment
import kotlinx.coroutines.flow.FlowCollector

class AuthStateObserver(private val fragment: LorsaTiaFragment) {

  suspend fun observe() {
    val flow = fragment.viewModel.state
    flow.collect(AuthStateEmitter(fragment))
  }
}

class AuthStateEmitter(private val fragment: LorsaTiaFragment) : FlowCollector<AuthenticationState> {

  override suspend fun emit(value: AuthenticationState) {
    if (value is AuthenticationState.Error.FailedAuth) {
      // The error message's key is used as the dialog title, with the message as its body.
      fragment.showErrorDialog(value.errorMessage.key, value.errorMessage.message)
    } else if (value is AuthenticationState.Error.ServerError) {
      val title = fragment.getString(R.string.server_error)
      fragment.showErrorDialog(title, value.message)
    } else if (value is AuthenticationState.Error.NoInternet) {
      val title = fragment.getString(R.string.device_offline_dialog_title)
      val message = fragment.getString(R.string.device_offline_dialog_message)
      fragment.showErrorDialog(title, message)
    }
  }
}
