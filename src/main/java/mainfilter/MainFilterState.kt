package mainfilter

import com.draralin.guestlist.domain.models.filter.SortOrder
import com.draralin.guestlist.domain.models.filter.SortType
import com.draralin.guestlist.domain.models.filter.TicketTypeFilter

/**
 * The filter page's state: loading until the filter store is read, then the chosen sort, order and
 * ticket types; enabled says whether anything differs from the defaults (the Clear action).
 */
sealed class MainFilterState {
    object Loading : MainFilterState()

    class FilterUiState(
        @JvmField val sortType: SortType,
        @JvmField val sortOrder: SortOrder,
        @JvmField val ticketTypeFilter: TicketTypeFilter?,
        @JvmField val enabled: Boolean,
    ) : MainFilterState()
}
