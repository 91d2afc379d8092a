/*
 * Listens to the view model's connected-printer flow and, for each printer emitted, re-enables the
 * select button, hides the selection panel and hands that printer to the fragment to display.
 */
package dalleLix

import android.view.View
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.presentation.features.deviceSettings.DeviceSettingsFragment
import kotlinx.coroutines.flow.FlowCollector

class ObserveConnectedPrinterJob(
        private val fragment: DeviceSettingsFragment
) {

    suspend fun observe() {
        fragment.settingsViewModel.connectedPrinterFlow.collect(
                ConnectedPrinterCollector(fragment)
        )
    }

    private class ConnectedPrinterCollector(
            private val fragment: DeviceSettingsFragment
    ) : FlowCollector<DraralinPrinter> {

        override suspend fun emit(value: DraralinPrinter) {
            fragment.binding.selectPrinterButton.isEnabled = true
            fragment.binding.svSelectPrinter.visibility = View.GONE
            // Passes true here, while the not-connected collector passes false for the same call.
            fragment.showPrinter(value, true)
        }
    }
}
