/*
 * Lets a suspend caller run the view model's connectedPrinterBeforeUseCase through one check call.
 */
package dalleLix

import com.draralin.guestlist.presentation.features.deviceSettings.DeviceSettingsViewModel

class CheckConnectedPrinterBeforeJob(
        private val viewModel: DeviceSettingsViewModel
) {

    suspend fun check() {
        viewModel.connectedPrinterBeforeUseCase()
    }
}
