/*
 * Dismisses the confirmation dialog each time the active check-in area flow emits.
 */
package app.main.observers

import com.draralin.guestlist.presentation.features.main.MainActivity

suspend fun MainActivity.observeCheckInStatus() {
    viewModel.checkInAreaActiveFlow.collect {
        confirmDialog.dismiss()
    }
}
