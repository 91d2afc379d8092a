/*
 * Shows the loading overlay only while the state equals LoadingActive; every other state,
 * IdleState included, sets the overlay to GONE so that it is hidden and takes no layout space.
 */
package app.scanner.attendee

import android.view.View
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment
import app.loading.LoadingState
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(private val fragment: AttendeeScanningFragment) : FlowCollector<LoadingState> {

    override suspend fun emit(value: LoadingState) {
        val binding = fragment.binding
        binding.loadingContainer.root.visibility = if (value == LoadingState.LoadingActive) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
