/*
 * Turns each PrinterError from printerViewModel.connectChannelView into a print-failed dialog
 * whose message comes from getErrorMessage on the wrapped error. A WriteStoragePermissionException
 * gets a dialog with a settings button wired to PrinterSettingsDialogAction, and any other error
 * gets a plain info dialog.
 */
package app.main.observers

import com.draralin.guestlist.presentation.features.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import com.draralin.guestlist.android.R
import com.draralin.guestlist.data.models.errors.PrinterError
import com.draralin.guestlist.data.models.errors.WriteStoragePermissionException
import app.dialogs.getErrorMessage
import app.dialogs.showDialogWithAction
import app.dialogs.showInfoDialog

internal class PrintFailedObserver(private val activity: MainActivity) {
    suspend fun observe() {
        activity.printerViewModel.connectChannelView.collect(
            PrintFailedCollector(activity)
        )
    }

    internal class PrintFailedCollector(private val activity: MainActivity) :
        FlowCollector<PrinterError> {

        override suspend fun emit(value: PrinterError) {
            // Only this exception type is given a way to act on it, the printer settings screen.
            // The title and message are built the same way in both branches.
            if (value.error is WriteStoragePermissionException) {
                activity.run {
                    showDialogWithAction(
                        resources.getString(R.string.print_failed),
                        getErrorMessage(value.error),
                        getString(R.string.settings),
                        null,
                        PrinterSettingsDialogAction(activity)
                    )
                }
            } else {
                activity.run {
                    showInfoDialog(
                        resources.getString(R.string.print_failed),
                        getErrorMessage(value.error),
                        null
                    )
                }
            }
        }
    }
}
