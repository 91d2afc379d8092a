/*
 * Starts a manual sign-in with the code currently held by the view model.
 */
package app.entercode

import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.domain.models.bodies.SignInBody
import com.draralin.guestlist.domain.usecases.SignInUseCase
import com.draralin.guestlist.presentation.features.enterCode.EnterQRCodeFragment
import kotlinx.coroutines.launch

class ValidateCodeAction(
    private val fragment: EnterQRCodeFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            viewModel.apply {
                // The view model's scope runs the call, so it is not tied to the fragment's view.
                viewModelScope.launch {
                    // code.value is read when the coroutine runs, and the call's result is ignored
                    // here.
                    signInUseCase(
                        SignInBody(code.value),
                        SignInUseCase.Type.Manual,
                    )
                }
            }
        }
    }
}
