/*
 * Leaves the main screen after a successful logout: each Logout.Success from logoutSuccessFlow
 * starts LoginActivity and finishes MainActivity.
 */
package app.main.observers

import android.content.Intent
import com.draralin.guestlist.domain.state.states.AuthState
import com.draralin.guestlist.presentation.features.login.LoginActivity
import com.draralin.guestlist.presentation.features.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector

internal class LogoutEventObserver(private val activity: MainActivity) {
    suspend fun observe() {
        activity.viewModel.logoutSuccessFlow.collect(LogoutSuccessCollector(activity))
    }

    internal class LogoutSuccessCollector(private val activity: MainActivity) :
        FlowCollector<AuthState.Event.Logout.Success> {
        override suspend fun emit(value: AuthState.Event.Logout.Success) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            // Finishing after starting the login screen removes MainActivity from the back stack,
            // so Back does not return to it.
            activity.finish()
        }
    }
}
