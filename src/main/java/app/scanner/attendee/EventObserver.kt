/*
 * Collects the view model's event mapping flow and renders each event into the fragment's header
 * and footer through EventCollector.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment

class EventObserver(private val fragment: AttendeeScanningFragment) {

    suspend fun observe() {
        fragment.viewModel.eventMappingFlow
            .collect(EventCollector(fragment))
    }
}
