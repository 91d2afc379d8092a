/*
 * Hosts the printer device settings pages in a nested navigation graph inside a right-side slide
 * modal. The fragment points navigation at its nav host and claims back handling only while the
 * main settings page is current. It also wires the shared toolbar: the navigation icon sends back
 * presses through the activity's dispatcher, and the close button runs the close action against
 * the view model.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printerDeviceSettings

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import app.databinding.LinearThirdBinding
import app.main.observers.ClosePrinterDeviceSettingsAction
import app.printer.settings.PrinterSettingsNavListener
import com.draralin.guestlist.presentation.features.main.slideModal.BaseMainRightModalFragment

class PrinterDeviceSettingsContainerFragment : BaseMainRightModalFragment(
    R.layout.fragment_printer_device_settings_container,
) {
    val binding by viewBinding(LinearThirdBinding::bind)

    override fun getNavHostId() = R.id.printerDeviceSettingsContent

    /**
     * True only when the nav host's current destination is the main page; on nested pages, or when
     * there is no destination yet (null id), it is false.
     */
    override fun shouldHandleBack() = navController.currentDestination?.id == R.id.deviceSettingsMainFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is shown only on the main settings page,
        // the embedded settings pages render without it.
        navController.addOnDestinationChangedListener(PrinterSettingsNavListener(this))
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.includeSlideModalToolbar.root.isVisible = destination.id == R.id.deviceSettingsMainFragment
        }

        (binding.includeSlideModalToolbar.toolbar as Toolbar).setNavigationOnClickListener {
            // Going through the activity's dispatcher lets registered back callbacks run before
            // the default back behaviour.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.includeSlideModalToolbar.closeButton.setOnClickListener {
            // A new action object is built with the view model and invoked at once on every click.
            ClosePrinterDeviceSettingsAction(viewModel)()
        }
    }
}
