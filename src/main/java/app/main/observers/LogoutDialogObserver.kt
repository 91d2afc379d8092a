/*
 * Shows a confirmation dialog each time the main view model's showLogoutDialogFlow emits.
 * Confirming runs SyncRetryAction, which launches LogoutAction in the view model's scope. observe
 * suspends while the flow is collected.
 */
package app.main.observers

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector

internal class LogoutDialogObserver(private val activity: MainActivity) {
    suspend fun observe() {
        activity.viewModel.showLogoutDialogFlow.collect(LogoutDialogCollector(activity))
    }

    internal class LogoutDialogCollector(private val activity: MainActivity) :
        FlowCollector<Unit> {

        override suspend fun emit(value: Unit) {
            activity.run {
                // run makes the activity the receiver, so getString reads its resources and the
                // builder uses it as the context.
                val title = getString(R.string.logout_dialog_title)
                val message = getString(R.string.logout_dialog_message)
                val positiveText = getString(R.string.logout_dialog_positive_action_text)
                val negativeText = getString(R.string.logout_dialog_negative_action_text)
                // Created before the dialog is shown but run only when the positive button is
                // pressed, not here.
                val onConfirm = SyncRetryAction(this)
                // Only the positive button triggers an action; negative and cancel just close the dialog
                MaterialAlertDialogBuilder(this)
                    .setTitle(title)
                    .setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(positiveText) { _, _ -> onConfirm() }
                    .setNegativeButton(negativeText) { _, _ -> }
                    .setOnCancelListener { }
                    .create()
                    .show()
            }
        }
    }
}
