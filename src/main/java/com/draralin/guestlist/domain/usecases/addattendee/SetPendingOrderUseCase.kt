/*
 * Records an order summary as the pending order; ListenForNewAttendeeRegistrationUseCase then
 * compares each incoming attendee's orderSlug against this summary's orderSlug.
 */
package com.draralin.guestlist.domain.usecases.addattendee

import com.draralin.guestlist.domain.models.addattendee.OrderSummary
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.addattendee.PendingOrderState

class SetPendingOrderUseCase(
    private val pendingOrderState: MutableStore<PendingOrderState>,
) {
    operator fun invoke(orderSummary: OrderSummary) {
        pendingOrderState.update(PendingOrderState.PendingOrder(orderSummary))
    }
}
