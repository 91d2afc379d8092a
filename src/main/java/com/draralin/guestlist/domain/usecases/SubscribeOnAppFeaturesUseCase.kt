/*
 * Pushes the event's advanced add-on flag into the payment plan feature service each time the
 * repository's event flow emits.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.EventRepository
import com.draralin.guestlist.domain.service.PaymentPlanFeatureService

class SubscribeOnAppFeaturesUseCase(
    private val eventRepository: EventRepository,
    private val paymentPlanFeatureService: PaymentPlanFeatureService,
) {
    suspend operator fun invoke() {
        // This suspends for as long as the event flow keeps emitting, and flow errors are not
        // caught here, so they reach the caller.
        eventRepository.getEventFlow().collect { event ->
            paymentPlanFeatureService.updateAppFeatureState(event.isAdvancedAddOnEnabled)
        }
    }
}
