package kiosk

import android.view.View
import com.draralin.guestlist.presentation.features.attendeeDetails.preview.BadgePreviewFragment
import com.draralin.guestlist.presentation.features.main.slideModal.filter.FilterContainerFragment
import com.draralin.guestlist.presentation.features.main.slideModal.filter.tickettype.TicketTypeFilterFragment

/**
 * The back/cancel buttons' shared click listener. `kind` picks the branch and `target` must be of
 * the type that branch casts to.
 */
class BackClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The badge preview's cancel: closes the dialog without printing.
            6 -> (target as BadgePreviewFragment).dismiss()
            // The filter's toolbar back: back to the main filter page.
            15 -> (target as FilterContainerFragment).navController.popBackStack()
            // The ticket-type page's reset: clears the ticket-type filter.
            18 -> (target as TicketTypeFilterFragment).viewModel.clearTypeUseCase()
        }
    }
}
