/*
 * Opens the printer drawer by setting the view model's shared drawer state to printer Open.
 */
package app.main.observers

import com.draralin.guestlist.domain.state.states.MainRightDrawerState
import com.draralin.guestlist.presentation.features.main.MainViewModel

class OpenPrinterAction(private val viewModel: MainViewModel) {
    operator fun invoke() {
        viewModel.drawerState.value = MainRightDrawerState.Printer.Open
    }
}
