/*
 * Closes the printer drawer by setting the view model's shared drawer state to printer Close.
 */
package app.main.observers

import com.draralin.guestlist.domain.state.states.MainRightDrawerState
import com.draralin.guestlist.presentation.features.main.MainViewModel

class ClosePrinterAction(private val viewModel: MainViewModel) {
    operator fun invoke() {
        viewModel.drawerState.value = MainRightDrawerState.Printer.Close
    }
}
