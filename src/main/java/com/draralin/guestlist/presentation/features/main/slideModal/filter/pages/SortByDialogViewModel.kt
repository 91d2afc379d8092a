/*
 * Keeps the sort dialog's selected sort type as a state flow. The flow starts Idle and, in a
 * coroutine launched at construction, becomes Selected with the shared filter store's current sort
 * type.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.filter.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.FilterState
import com.draralin.guestlist.domain.usecases.filter.SetSortTypeUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import filterstate.SortTypeState

class SortByDialogViewModel(
    private val filterState: MutableStore<FilterState>,
    val setSortTypeUseCase: SetSortTypeUseCase,
    val analytics: AnalyticsService
) : ViewModel() {

    private val mutableState: MutableStateFlow<SortTypeState> = MutableStateFlow(SortTypeState.Idle)
    /**
     * Read-only view of mutableState, so callers outside this view model cannot set it.
     */
    val state: StateFlow<SortTypeState> = mutableState

    init {
        viewModelScope.launch {
            // Reads the store once, so this view model does not follow later changes to the
            // store's sort type.
            mutableState.value =
                SortTypeState.Selected(filterState.value.sortType)
        }
    }
}
