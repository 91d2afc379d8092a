/*
 * Holds the sort-order state for the order-by dialog as a StateFlow. The flow starts as Idle and,
 * once the init coroutine runs, becomes Selected with the sortOrder read from the shared filter
 * store.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.filter.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.FilterState
import com.draralin.guestlist.domain.usecases.filter.SetSortOrderUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import filterstate.SortOrderState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OrderByDialogViewModel @Inject constructor(
    val filterState: MutableStore<FilterState>,
    val setSortOrderUseCase: SetSortOrderUseCase,
    val analytics: AnalyticsService
) :
    ViewModel() {

    private val mutableState = MutableStateFlow<SortOrderState>(SortOrderState.Idle)
    val state = mutableState

    init {
        viewModelScope.launch {
            // The store is read only once here, so later changes to the filter store are not
            // pushed into state.
            mutableState.value =
                SortOrderState.Selected(sortOrder = filterState.value.sortOrder)

        }
    }
}
