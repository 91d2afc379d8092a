/*
 * Shows an info dialog with the logout-failed title and message each time logoutFailedFlow emits a
 * Logout.Failed value.
 */
package app.main.observers

import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.state.states.AuthState
import com.draralin.guestlist.presentation.features.main.MainActivity
import app.dialogs.showInfoDialog
import kotlinx.coroutines.flow.FlowCollector

internal class LogoutFailedObserver(private val activity: MainActivity) {
    suspend fun observe() {
        activity.viewModel.logoutFailedFlow.collect(LogoutFailedCollector(activity))
    }

    internal class LogoutFailedCollector(private val activity: MainActivity) :
        FlowCollector<AuthState.Event.Logout.Failed> {

        /**
         * The Failed value itself is not read, so every failure produces the same fixed text.
         */
        override suspend fun emit(value: AuthState.Event.Logout.Failed) {
            activity.run {
                // null is passed as the third argument, as in the other info dialogs in these
                // observers.
                showInfoDialog(
                    getString(R.string.logout_failed_dialog_title),
                    getString(R.string.logout_failed_dialog_message),
                    null
                )
            }
        }
    }
}
