/*
 * Opens the printer device settings drawer by setting the view model's shared drawer state to its
 * Open value.
 */
package app.main.observers

import com.draralin.guestlist.domain.state.states.MainRightDrawerState
import com.draralin.guestlist.presentation.features.main.MainViewModel

class OpenPrinterDeviceSettingsAction(private val viewModel: MainViewModel) {
    operator fun invoke() {
        viewModel.drawerState.value = MainRightDrawerState.PrinterDeviceSettings.Open
    }
}
