/*
 * A one-argument function that launches a coroutine in the view model's scope and flips the
 * captured attendee's check-in state for the view model's segment.
 */
package galneza.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class CheckInToggleLambda(
    private val viewModel: com.draralin.guestlist.presentation.features.segments.search.GalneZaAttendeeViewModel,
    private val attendee: com.draralin.guestlist.domain.models.Attendee
) : kotlin.jvm.internal.Lambda<Unit>(1),
    Function1<com.draralin.guestlist.domain.models.Attendee, Unit> {
    /**
     * The attendee passed in is ignored; only the one given at construction is used.
     */
    override fun invoke(attendee1: com.draralin.guestlist.domain.models.Attendee) {
        // Toggles the captured attendee between checked in and checked out of the current segment
        this.viewModel.viewModelScope.launch {
                // The branch is chosen when the coroutine runs, against viewModel.segmentId rather
                // than the segmentId in the search state.
                if (attendee.isCheckedIntoSegment(viewModel.segmentId)) {
                    viewModel.checkAttendeeOutOfSegment.invoke(
                        attendee, viewModel.segmentId
                    )
                } else {
                    viewModel.checkAttendeeIntoSegment.invoke(attendee, viewModel.segmentId)
                }
            }
    }
}
