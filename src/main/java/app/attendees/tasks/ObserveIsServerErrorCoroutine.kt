/*
 * Shows the try-again panel while the loading flow emits true, then re-evaluates the empty state
 * on every emission.
 */
package app.attendees.tasks

import androidx.core.view.isVisible
import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment

suspend fun AttendeesFragment.observeIsServerErrorCoroutine() {
    viewModel.loadingStateFlow.collect { isServerError ->
        binding.includeTryAgain.root.isVisible = isServerError
        showEmptyState()
    }
}
