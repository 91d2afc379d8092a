package app.kiosk.search

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.searchAttendee.KioskSearchAttendeeFragment

/**
 * Handles search query changes by filtering the attendee list and
 * showing/hiding the "no results" message accordingly.
 */
class SearchQueryChangeHandler(private val fragment: KioskSearchAttendeeFragment) : (String) -> Unit {
    override fun invoke(searchQuery: String) {
        fragment.run {
            // A blank query never shows the no-results message, even when filter returns false.
            val isSearchEmpty = !searchResultAdapter.filter(searchQuery) && !searchQuery.isBlank()
            binding.searchView.showNoResult(isSearchEmpty)
        }
    }
}
