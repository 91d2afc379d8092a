/*
 * Collects the view model's attendee event flow and sends the already-checked-in events through
 * the filter to the collector, suspending while collection runs.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel

class AlreadyCheckedInObserver(private val viewModel: AttendeeScanningViewModel) {

    suspend fun observe() {
        viewModel.attendeesEvents.asFlow()
            .collect(AlreadyCheckedInFilter(AlreadyCheckedInCollector(viewModel)))
    }
}
