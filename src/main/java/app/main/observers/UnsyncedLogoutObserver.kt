/*
 * Shows an info dialog each time logoutUnsyncedDataFlow emits, reusing the logout-failed title
 * with a message about unsynced data.
 */
package app.main.observers

import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.main.MainActivity
import app.dialogs.showInfoDialog
import kotlinx.coroutines.flow.FlowCollector

internal class UnsyncedLogoutObserver(private val activity: MainActivity) {
    suspend fun observe() {
        activity.viewModel.logoutUnsyncedDataFlow.collect(UnsyncedLogoutCollector(activity))
    }

    internal class UnsyncedLogoutCollector(private val activity: MainActivity) :
        FlowCollector<Unit> {

        /**
         * The Unit value carries nothing, so every emission shows the same dialog, with null
         * passed as the last argument.
         */
        override suspend fun emit(value: Unit) {
            activity.showInfoDialog(
                activity.getString(R.string.logout_failed_dialog_title),
                activity.getString(R.string.logout_failed_unsynced_data_dialog_message),
                null
            )
        }
    }
}
