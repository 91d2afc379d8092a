/*
 * Restyles the printer modal's shared toolbar whenever its navigation moves. The listener holds
 * the container fragment and writes the toolbar's navigation icon, title and divider through that
 * fragment's binding.
 */
package app.printer.coroutines

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterContainerFragment

/**
 * Updates the printer modal toolbar's navigation icon, title and divider for each destination.
 */
class PrinterNavListener(private val fragment: PrinterContainerFragment) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // There is no else branch. Any other destination id changes nothing, so the icon, title
        // and divider set for the previous destination stay.
        when (destination.id) {
            R.id.selectPrinterBrand -> {
                // Only the brand picker clears the navigation icon. The other two destinations
                // restore it through applyNavigationIcon.
                fragment.binding.includeSlideModalToolbar.toolbar.navigationIcon = null
                fragment.binding.includeSlideModalToolbar.toolbar.title = fragment.getString(R.string.select_a_printer)
                // Of the three destinations, only setupPrinter shows the divider.
                fragment.binding.includeSlideModalToolbar.divider.visibility = View.GONE
            }
            R.id.setupPrinter -> {
                fragment.applyNavigationIcon()
                fragment.binding.includeSlideModalToolbar.toolbar.title = fragment.getString(R.string.printer_setup)
                fragment.binding.includeSlideModalToolbar.divider.visibility = View.VISIBLE
            }
            R.id.addPrinterManual -> {
                fragment.applyNavigationIcon()
                fragment.binding.includeSlideModalToolbar.toolbar.title = fragment.getString(R.string.add_manual_add_printer)
                fragment.binding.includeSlideModalToolbar.divider.visibility = View.GONE
            }
        }
    }
}
