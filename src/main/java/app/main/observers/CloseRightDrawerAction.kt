/*
 * Closes whichever right drawer the view model's drawer state currently holds, by reading that
 * state and writing back the Close value of the same drawer kind.
 */
package app.main.observers

import com.draralin.guestlist.domain.state.states.MainRightDrawerState
import com.draralin.guestlist.presentation.features.main.MainViewModel

class CloseRightDrawerAction(private val viewModel: MainViewModel) {
    operator fun invoke() {
        // Matching is by drawer kind, so an Open or already Close state of a listed kind becomes
        // that kind's Close; other states stay unchanged.
        when(viewModel.drawerState.value){
            is MainRightDrawerState.Printer -> viewModel.drawerState.value = MainRightDrawerState.Printer.Close
            is MainRightDrawerState.Filter -> viewModel.drawerState.value = MainRightDrawerState.Filter.Close
            is MainRightDrawerState.AttendeeDetail -> viewModel.drawerState.value = MainRightDrawerState.AttendeeDetail.Close
            is MainRightDrawerState.PrinterDeviceSettings -> viewModel.drawerState.value = MainRightDrawerState.PrinterDeviceSettings.Close
            else -> Unit
        }
    }
}
