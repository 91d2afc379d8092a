/*
 * Passes each text change and each submitted query from the search view to the view model's
 * attendee search.
 */
package app.main.observers

import androidx.appcompat.widget.SearchView
import com.draralin.guestlist.presentation.features.main.MainActivity

class SearchQueryListener(private val activity: MainActivity) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        activity.viewModel.updateAttendeeSearchUseCase(newText)
        return true
    }

    /**
     * Returning true marks the submit as handled by this listener.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        activity.viewModel.updateAttendeeSearchUseCase(query)
        return true
    }

}
