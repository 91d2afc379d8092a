/*
 * Closes the printer device settings drawer by setting the view model's shared drawer state to its
 * Close value.
 */
package app.main.observers

import com.draralin.guestlist.domain.state.states.MainRightDrawerState
import com.draralin.guestlist.presentation.features.main.MainViewModel

class ClosePrinterDeviceSettingsAction(private val viewModel: MainViewModel) {
    operator fun invoke() {
        viewModel.drawerState.value = MainRightDrawerState.PrinterDeviceSettings.Close

    }
}
