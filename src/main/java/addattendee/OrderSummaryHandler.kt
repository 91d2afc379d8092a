/*
 * Callback that stores an order summary as the pending order, starts listening for a new attendee,
 * then switches the UI state to Confirming.
 */
package addattendee

import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.domain.models.addattendee.OrderSummary
import com.draralin.guestlist.presentation.features.addattendee.AddAttendeeFragment
import kotlinx.coroutines.launch

class OrderSummaryHandler(private val fragment: AddAttendeeFragment) :
    (OrderSummary) -> Unit {

    override fun invoke(orderSummary: OrderSummary) {
        val model = fragment.viewModel
        logging.Logger.debug("Order summary received: $orderSummary")
        model.setPendingOrderUseCase(orderSummary)

        // Launched without waiting, so the state switch below happens at once while listening runs
        // in the view model's scope.
        model.viewModelScope.launch {
            model.listenForNewAttendeeUseCase()
        }

        model.mutableUiState.value = AddAttendeeState.Confirming
    }
}
