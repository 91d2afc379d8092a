package app.kiosk.search

import android.view.View
import app.loading.LoadingState
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.searchAttendee.KioskSearchAttendeeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the loading state from KioskSearchAttendeeViewModel and controls
 * the loading overlay visibility on the search fragment.
 */
class LoadingStateObserver(
    private val fragment: KioskSearchAttendeeFragment
) {

    suspend fun observe() {
        fragment.scanningViewModel.loadingState.collect(LoadingStateCollector(fragment))
    }

    /**
     * Shows or hides the loading overlay based on the current loading state.
     */
    class LoadingStateCollector(private val fragment: KioskSearchAttendeeFragment) : FlowCollector<LoadingState> {
        override suspend fun emit(value: LoadingState) {
            // Only LoadingActive shows the overlay; every other state, including any added later,
            // hides it, and GONE also frees its layout space.
            fragment.binding.loadingContainer.root.visibility = when (value) {
                LoadingState.LoadingActive -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

}
