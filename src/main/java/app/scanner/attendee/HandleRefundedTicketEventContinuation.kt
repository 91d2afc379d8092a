/*
 * Returns a suspend function that defers the view model's refunded-ticket handling, calling it
 * once per invocation.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel

fun HandleRefundedTicketEventContinuation(viewModel: AttendeeScanningViewModel): suspend () -> Unit =
    object : suspend () -> Unit {
        override suspend operator fun invoke() {
            viewModel.handleRefundedTicket()
        }
    }
