/*
 * Lists the fields attendees can be sorted by, each with a string resource ID for its label.
 */
package com.draralin.guestlist.domain.models.filter

import androidx.annotation.StringRes
import com.draralin.guestlist.android.R

enum class SortType(@StringRes val text: Int) {
    Name(R.string.filters_sort_name),
    CheckInStatus(R.string.filters_sort_check_in_status),
    TicketType(R.string.filters_sort_ticket_type)
}
