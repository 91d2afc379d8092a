/*
 * Exposes the mapper's state flow as filters, which the ticket-type filter screen collects. The
 * add, remove and clear use cases and analytics are held as public properties rather than called
 * inside this class.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.filter.tickettype

import androidx.lifecycle.ViewModel
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.usecases.filter.AddTicketTypeFilterUseCase
import com.draralin.guestlist.domain.usecases.filter.ClearTicketTypeFiltersUseCase
import com.draralin.guestlist.domain.usecases.filter.RemoveTicketTypeFilterUseCase
import app.ticketfilter.TicketTypeFilterStateMapper

class TicketTypeFilterViewModel(
    mapper: TicketTypeFilterStateMapper,
    val addTypeUseCase: AddTicketTypeFilterUseCase,
    val removeTypeUseCase: RemoveTicketTypeFilterUseCase,
    val clearTypeUseCase: ClearTicketTypeFiltersUseCase,
    val analytics: AnalyticsService
) : ViewModel() {

    val filters = mapper.stateFlow
}
