/*
 * Either no order is pending, or exactly one is, along with its summary.
 */
package com.draralin.guestlist.domain.state.states.addattendee

import com.draralin.guestlist.domain.models.addattendee.OrderSummary

sealed class PendingOrderState {
    object None : PendingOrderState()
    data class PendingOrder(val orderSummary: OrderSummary) : PendingOrderState()
}
