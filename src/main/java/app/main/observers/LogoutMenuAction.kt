/*
 * Runs the navigation menu's logout item in code, so logout goes through that item's own handler.
 */
package app.main.observers

import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.main.MainActivity

class LogoutMenuAction(
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.binding.mainNavigationView.menu.performIdentifierAction(R.id.nav_logout, 0)
    }
}
