package filterstate

import com.draralin.guestlist.domain.models.filter.SortType

/** The sort-by dialog's state: Idle until the filter store is read. */
sealed class SortTypeState {
    object Idle : SortTypeState()

    data class Selected(val sortType: SortType) : SortTypeState()
}
