/*
 * Collects the view model's attendee event flow and routes access-denied events through the filter
 * into the collector, suspending for as long as collection runs.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel

class AccessDeniedObserver(private val viewModel: AttendeeScanningViewModel) {

    suspend fun observe() {
        viewModel.attendeesEvents.asFlow()
            .collect(AccessDeniedFilter(AccessDeniedCollector(viewModel)))
    }
}
