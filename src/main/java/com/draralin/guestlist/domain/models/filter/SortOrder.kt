/*
 * Lists the two sort directions, each with a string resource ID for its label.
 */
package com.draralin.guestlist.domain.models.filter

import androidx.annotation.StringRes
import com.draralin.guestlist.android.R

enum class SortOrder(@StringRes val text: Int) {

    Ascending(R.string.filters_sort_ascending),
    Descending(R.string.filters_sort_descending);

}
