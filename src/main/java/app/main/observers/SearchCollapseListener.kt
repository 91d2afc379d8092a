/*
 * Clears the attendee search when the search menu item collapses.
 */
package app.main.observers

import android.view.MenuItem
import com.draralin.guestlist.presentation.features.main.MainActivity

class SearchCollapseListener(private val activity: MainActivity) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        activity.viewModel.clearAttendeeSearchUseCase()
        // Returning true in both callbacks lets the action view collapse or expand.
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }
}
