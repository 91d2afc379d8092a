/*
 * Draws one attendee row in a lazy list: an AttendeeCard for the captured attendee and the segment
 * of the ShowAttendees state, followed by an inset divider. The card receives a
 * CheckInToggleLambda built from the same view model and attendee, so the check-in change goes
 * through the view model.
 */
package galneza.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * One row of the attendee list (the compiler plugin adds the composer and the change flags).
 */
internal class AttendeeItemLambda(
    private val attendee: com.draralin.guestlist.domain.models.Attendee,
    private val state: SearchState.ShowAttendees,
    private val viewModel: com.draralin.guestlist.presentation.features.segments.search.GalneZaAttendeeViewModel
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // segmentId is nullable in ShowAttendees, so the card can receive null here.
        AttendeeCard(
            this.attendee,
            this.state.segmentId, CheckInToggleLambda(
                this.viewModel,
                this.attendee
            )
        )
        // Inset 72dp at the start with 10dp above and below, 1dp thick in the attendee list line
        // colour.
        Divider(
            Modifier.padding(start = 72.dp, top = 10.dp, bottom = 10.dp),
            colorResource(com.draralin.guestlist.android.R.color.attendee_list_item_line), 1.dp
        )
    }
}
