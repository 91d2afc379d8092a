package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel

fun HandleRefundedTicketEventContinuation(viewModel: AttendeeScanningViewModel) =
    object {
        // Each invoke delegates to the view model's refunded-ticket handler.
        suspend operator fun invoke() {
            viewModel.handleRefundedTicket()
        }
    }
