/*
 * Rebuilds the printer option list on each emission of printerOptionsFlow, wiring each toggle to
 * updatePrinterOption.
 */
package app.printersettings

import androidx.lifecycle.viewModelScope
import app.printer.settings.PrinterOptionAdapter
import com.draralin.guestlist.presentation.features.main.slideModal.printerDeviceSettings.pages.DeviceSettingsMainFragment
import kotlinx.coroutines.launch

suspend fun DeviceSettingsMainFragment.observePrinterOptions() {
    viewModel.printerOptionsFlow.collect { printerOptions ->
        adapter = PrinterOptionAdapter(
            requireContext(),
            printerOptions
        ) { printerOption, isChecked ->
            viewModel.viewModelScope.launch {
                // The toggle callback cannot suspend, so the update runs in the view model's
                // scope.
                viewModel.updatePrinterOption(printerOption, isChecked)
            }
        }

        binding.rvPrinterOptions.adapter = adapter
    }
}
