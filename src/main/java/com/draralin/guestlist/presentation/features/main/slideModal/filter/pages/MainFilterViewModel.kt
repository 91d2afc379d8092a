/*
 * Turns the shared filter store into screen state for the filter page. On creation it collects the
 * store's flow for the life of the view model. Each emission replaces uiState, which starts as
 * Loading, with a FilterUiState. That state holds the sort type, the sort order, the ticket-type
 * filter, and whether the store is no longer in its initial state. getTicketTypeSummary reads the
 * ticket filter names back out of that state.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.filter.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.FilterState
import com.draralin.guestlist.domain.usecases.filter.ClearFiltersUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import mainfilter.MainFilterState
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger

@HiltViewModel
class MainFilterViewModel @Inject constructor(
    private val filterState: Store<FilterState>,
    val clearFiltersUseCase: ClearFiltersUseCase,
    val analytics: AnalyticsService,
) : ViewModel() {
    private val _uiState = MutableStateFlow<MainFilterState>(MainFilterState.Loading)
    @JvmField
    val uiState = _uiState

    class FilterStateCollector(
        private val model: MainFilterViewModel,
    ) : FlowCollector<FilterState> {
        override suspend fun emit(value: FilterState) {
            Logger.log("State: $value")
            model._uiState.value =
                MainFilterState.FilterUiState(
                    model.filterState.value.sortType,
                    model.filterState.value.sortOrder,
                    model.filterState.value.ticketTypeFilter,
                    model.filterState.value.isInitialState().not(),
                )
        }
    }

    init {
        viewModelScope.launch {
            filterState.asFlow().collect(FilterStateCollector(this@MainFilterViewModel))
        }
    }

    fun getTicketTypeSummary(): String? {
        val state = _uiState.value
        if (state is MainFilterState.FilterUiState) {
            // For example, filters named A and B give "A, B", using joinToString's default
            // separator. A missing filter gives null, and so does the Loading state.
            return state.ticketTypeFilter?.filters?.joinToString { it.name }
        }
        return null
    }
}
