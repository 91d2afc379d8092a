/*
 * Shows the confirmation dialog whenever the passive check-in area flow emits, unless it is
 * already showing.
 */
package app.main.observers

import com.draralin.guestlist.presentation.features.main.MainActivity

suspend fun MainActivity.observeCheckInAreaStatus() {
    viewModel.checkInAreaPassiveFlow.collect {
        confirmDialog.run {
            if (!this.isShowing) {
                show()
            }
        }
    }
}
