/*
 * Turns a check-in button tap into analytics and an async call on the fragment's view model.
 */
package app.attendees.tasks

import androidx.lifecycle.viewModelScope

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.presentation.common.ui.views.CheckInButton.CheckInAction
import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment

import kotlinx.coroutines.launch

class CheckInActionReference(
    private val receiver: AttendeesFragment,
) : (CheckInAction, Attendee) -> Unit {
    override fun invoke(
        action: CheckInAction,
        p1: Attendee,
    ) {
        // Both branches track the same CheckInOutButtonTapped event. Only the view model call
        // differs.
        when (action) {

            CheckInAction.CHECK_IN -> {
                receiver.viewModel
                    .analyticsService
                    .trackEvent(AnalyticsEvent.CheckInOutButtonTapped)
                // The attendee is passed by barcode alone. invoke returns before the check-in
                // finishes.
                receiver.viewModel.viewModelScope.launch {
                    receiver.viewModel.checkInAttendeeCoroutine(p1.barcode)
                }
            }
            CheckInAction.CHECK_OUT -> {
                receiver.viewModel
                    .analyticsService
                    .trackEvent(AnalyticsEvent.CheckInOutButtonTapped)
                receiver.viewModel.viewModelScope.launch {
                    receiver.viewModel.checkOutAttendeeCoroutine(p1.barcode)
                }
            }
        }
    }
}
