package filtercontainer

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.main.slideModal.filter.FilterContainerFragment

/**
 * Sets the filter modal's toolbar for each page: the main page has no back icon, the ticket-type
 * page has one; the dialogs leave the toolbar as it is.
 */
class FilterDestinationListener(private val fragment: FilterContainerFragment) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val toolbar = fragment.binding.includeSlideModalToolbar.toolbar
        when (destination.id) {
            R.id.filterMain -> {
                toolbar.navigationIcon = null
                toolbar.title = fragment.getString(R.string.filters_title)
                fragment.binding.includeSlideModalToolbar.divider.visibility = View.GONE
            }
            R.id.ticketTypeFilter -> {
                toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
                toolbar.title = fragment.getString(R.string.filters_ticket_types)
                fragment.binding.includeSlideModalToolbar.divider.visibility = View.VISIBLE
            }
        }
    }
}
