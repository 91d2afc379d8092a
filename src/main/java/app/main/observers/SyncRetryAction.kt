/*
 * No-argument action that launches LogoutAction in the main view model's viewModelScope, so the
 * logout outlives the dialog that triggers it.
 */
package app.main.observers

import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.presentation.features.main.MainActivity
import kotlinx.coroutines.launch

internal class SyncRetryAction(private val activity: MainActivity) : Function0<Unit> {

    override fun invoke() {
        activity.run {
            viewModel.viewModelScope.launch { LogoutAction(viewModel)() }
        }
    }
}
