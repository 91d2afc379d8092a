/*
 * Turns each right-drawer state from the view model into a drawer action. Any of the four open
 * states shows its matching panel in the right drawer modal view. Any of the four close states
 * closes the end-side drawer. All other states are ignored. Collecting suspends for the flow's
 * lifetime, so this runs in its own coroutine.
 */
package app.main.observers

import android.view.Gravity
import com.draralin.guestlist.domain.state.states.MainRightDrawerState
import com.draralin.guestlist.presentation.common.ui.views.RightDrawerModalView
import com.draralin.guestlist.presentation.features.main.MainActivity

suspend fun MainActivity.observeDrawerState() {
    viewModel.drawerStateFlow.collect {
        when (it) {
            is MainRightDrawerState.Filter.Open -> binding.rightDrawerModalView.showPanel(
                RightDrawerModalView.DrawerPanel.ATTENDEES_FILTER
            )

            is MainRightDrawerState.Printer.Open -> binding.rightDrawerModalView.showPanel(
                RightDrawerModalView.DrawerPanel.SELECT_PRINTER
            )

            is MainRightDrawerState.PrinterDeviceSettings.Open -> binding.rightDrawerModalView.showPanel(
                RightDrawerModalView.DrawerPanel.PRINTER_DEVICE_SETTINGS
            )

            is MainRightDrawerState.AttendeeDetail.Open -> binding.rightDrawerModalView.showPanel(
                RightDrawerModalView.DrawerPanel.ATTENDEE_DETAIL
            )

            is MainRightDrawerState.Printer.Close,
            is MainRightDrawerState.Filter.Close,
            is MainRightDrawerState.PrinterDeviceSettings.Close,
            is MainRightDrawerState.AttendeeDetail.Close ->
                with(binding.rightDrawerModalView) {
                    // If drawerLayout is null, nothing happens, and the open check avoids closing
                    // a drawer that is already closed.
                    if (this.drawerLayout?.isDrawerOpen(Gravity.END) == true) {
                        this.drawerLayout?.closeDrawer(Gravity.END)
                    }
                }

            else -> Unit
        }
    }
}
