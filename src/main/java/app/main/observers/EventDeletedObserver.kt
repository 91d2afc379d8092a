/*
 * Reacts to each EventDeleted value from the main view model's eventDeletedFlow by showing a
 * dialog built from the event-deleted strings, with LogoutMenuAction passed for its action.
 * observe suspends for as long as the flow is collected.
 */
package app.main.observers

import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.state.states.CurrentEventState
import com.draralin.guestlist.presentation.features.main.MainActivity
import app.dialogs.showDialogAndAwait
import kotlinx.coroutines.flow.FlowCollector

class EventDeletedObserver(private val activity: MainActivity) {
    suspend fun observe() {
        activity.viewModel.eventDeletedFlow.collect(EventDeletedCollector(activity))
    }

    internal class EventDeletedCollector(private val activity: MainActivity) :
        FlowCollector<CurrentEventState.EventDeleted> {

        /**
         * Flow collection is sequential, so a later EventDeleted value is handled only after this
         * emit returns.
         */
        override suspend fun emit(value: CurrentEventState.EventDeleted) {
            activity.showDialogAndAwait(
                activity.getString(R.string.event_deleted_dialog_title),
                activity.getString(R.string.event_deleted_dialog_message),
                activity.getString(R.string.event_deleted_dialog_action),
                LogoutMenuAction(activity)
            )
        }
    }
}
