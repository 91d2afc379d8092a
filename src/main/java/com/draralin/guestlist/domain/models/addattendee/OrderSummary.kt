/*
 * Wraps a single order slug with data-class equality and copying.
 */
package com.draralin.guestlist.domain.models.addattendee

data class OrderSummary(val orderSlug: String)
