package com.draralin.guestlist.presentation.features.main.slideModal.filter.tickettype

import androidx.lifecycle.ViewModel
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.usecases.filter.AddTicketTypeFilterUseCase
import com.draralin.guestlist.domain.usecases.filter.ClearTicketTypeFiltersUseCase
import com.draralin.guestlist.domain.usecases.filter.RemoveTicketTypeFilterUseCase
import app.ticketfilter.TicketTypeFilterStateMapper

internal class TicketTypeFilterViewModel(
    mapper: TicketTypeFilterStateMapper,
    private val addTypeUseCase: AddTicketTypeFilterUseCase,
    private val removeTypeUseCase: RemoveTicketTypeFilterUseCase,
    private val clearTypeUseCase: ClearTicketTypeFiltersUseCase,
    private val analytics: AnalyticsService
) : ViewModel() {

    /**
     * Exposes the mapper's flow as is. This class keeps no draw state of its own.
     */
    val filters = mapper.drawStates
}
