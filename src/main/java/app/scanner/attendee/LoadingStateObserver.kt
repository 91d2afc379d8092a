/*
 * Collects the view model's loading state and shows or hides the fragment's loading overlay
 * through LoadingStateCollector for each value.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment

class LoadingStateObserver(private val fragment: AttendeeScanningFragment) {

    suspend fun observe() {
        fragment.viewModel.loadingState
            .collect(LoadingStateCollector(fragment))
    }
}
