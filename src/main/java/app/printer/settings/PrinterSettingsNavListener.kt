/*
 * Resets the printer settings container's toolbar each time navigation arrives at
 * deviceSettingsMainFragment. As a NavController destination listener, it clears the navigation
 * icon, sets the device settings title and hides the divider through the fragment's binding. Other
 * destinations leave the toolbar as it was.
 */
package app.printer.settings

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.main.slideModal.printerDeviceSettings.PrinterDeviceSettingsContainerFragment

class PrinterSettingsNavListener(private val fragment: PrinterDeviceSettingsContainerFragment) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {

        if (destination.id == R.id.deviceSettingsMainFragment) {

            with(fragment.binding) {
                includeSlideModalToolbar.toolbar.apply {
                    navigationIcon = null
                    title = fragment.getString(R.string.device_settings)
                }

                includeSlideModalToolbar.divider.apply {
                    visibility = View.GONE
                }
            }
        }
    }
}
