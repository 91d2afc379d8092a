/*
 * Starts the logout use case from a non-suspending callback by launching it in the view model's
 * scope.
 */
package app.main.observers

import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.presentation.features.main.MainActivity
import kotlinx.coroutines.launch

class LogoutRequestLambda(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            viewModel.logoutUseCase()
        }
    }
}
