/*
 * Serves as the attendee menu's item-click callback: it logs the chosen entry and navigates the
 * fragment's NavController to the matching destination with no arguments or options.
 */
package app.daltazo

import androidx.navigation.fragment.NavHostFragment
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.attendeeDetails.menu.AttendeeDetailsMenuFragment

class NavItemClickHandler(val fragment: AttendeeDetailsMenuFragment) :
    (AttendeeNavItem) -> Unit {
    override fun invoke(selectedNavItem: AttendeeNavItem) {
        logging.Logger.debug("Selected: $selectedNavItem")
        when (selectedNavItem) {
            // findNavController throws IllegalStateException if no NavController can be found for
            // the fragment.
            AttendeeNavItem.ATTENDEE_INFO -> NavHostFragment
                .findNavController(fragment)
                .navigate(R.id.attendeeInfo, null, null)

            AttendeeNavItem.REGISTRATION -> NavHostFragment
                .findNavController(fragment)
                .navigate(R.id.attendeeRegistration, null, null)
        }
    }
}
