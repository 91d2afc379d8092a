/*
 * Drives the loading overlay from the view model's loading state: visible for LoadingActive,
 * hidden for IdleState.
 */
package app.entercode

import androidx.core.view.isVisible
import app.loading.LoadingState
import com.draralin.guestlist.presentation.features.enterCode.EnterQRCodeFragment

class ObserveLoadingStateCoroutine(
    private val fragment: EnterQRCodeFragment,
) {
    suspend operator fun invoke() {
        with(fragment) {
            with(viewModel.loadingState) {
                // Any other LoadingState value leaves the overlay's visibility unchanged.
                collect { loadingState ->
                    when (loadingState) {
                        LoadingState.LoadingActive ->
                            binding.loadingContainer.root.isVisible = true

                        LoadingState.IdleState ->
                            binding.loadingContainer.root.isVisible = false
                        else -> {}
                    }
                }
            }
        }
    }
}
