package app.kiosk.search

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.searchAttendee.KioskSearchAttendeeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the attendee list from KioskSearchAttendeeViewModel and keeps
 * the adapter's full list in sync for local search filtering.
 */
class AttendeesListObserver(
    private val fragment: KioskSearchAttendeeFragment
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun observe() {
        fragment.searchViewModel.attendees.collect(AttendeesListCollector(fragment))
    }

    /**
     * Stores the attendees in the adapter's full list and re-applies the current query.
     */
    class AttendeesListCollector(private val fragment: KioskSearchAttendeeFragment) : FlowCollector<List<Attendee>> {
        override suspend fun emit(value: List<Attendee>) {
            fragment.searchResultAdapter.run {
                attendees = value
                // Re-filters with the stored query after the new list is assigned, so shown
                // results match the latest list without retyping.
                filter(filterState.searchText)
            }
        }
    }

}
