/*
 * Listens to the view model's not-connected flow and disables the select button on every emission;
 * a null printer reveals the selection panel and hides the connected view, while a known printer
 * is handed to the fragment with the false flag.
 */
package dalleLix

import android.view.View
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.presentation.features.deviceSettings.DeviceSettingsFragment
import kotlinx.coroutines.flow.FlowCollector

class ObservePrinterNotConnectedJob(
        private val fragment: DeviceSettingsFragment
) {

    suspend fun observe() {
        fragment.settingsViewModel.notConnectedPrinterFlow.collect(
                PrinterNotConnectedCollector(fragment)
        )
    }

    private class PrinterNotConnectedCollector(
            private val fragment: DeviceSettingsFragment
    ) : FlowCollector<DraralinPrinter?> {

        override suspend fun emit(value: DraralinPrinter?) {
            // Disabled in both branches below; only the connected-printer collector enables it
            // again.
            fragment.binding.selectPrinterButton.isEnabled = false

            // No known printer: offer the printer selection instead of the connected view
            if (value == null) {
                fragment.binding.svSelectPrinter.visibility = View.VISIBLE
                fragment.binding.includePrinterConnected.root.visibility =
                        View.GONE
            } else {
                fragment.showPrinter(value, false)
            }
        }
    }
}
