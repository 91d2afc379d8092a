package filterstate

import com.draralin.guestlist.domain.models.filter.SortOrder

/** The order-by dialog's state: Idle until the filter store is read. */
sealed class SortOrderState {
    object Idle : SortOrderState()

    data class Selected(val sortOrder: SortOrder) : SortOrderState()
}
