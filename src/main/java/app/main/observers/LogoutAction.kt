package app.main.observers

import com.draralin.guestlist.presentation.features.main.MainViewModel

/**
 * The confirmed logout: runs the logout use case.
 */
class LogoutAction(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.logoutUseCase()
    }
}
