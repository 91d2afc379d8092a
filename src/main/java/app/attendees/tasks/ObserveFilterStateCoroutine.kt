/*
 * Mirrors the shared filter state into the header. The badge shows while any filter is set, and an
 * active name or email query hides the event name, the date and the scan-or-add row.
 */
package app.attendees.tasks

import androidx.core.view.isVisible
import com.google.android.material.badge.BadgeUtils
import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment

suspend fun AttendeesFragment.observeFilterStateCoroutine() {
    mainViewModel.filterStateFlow.collect { filterState ->
        filterBadge.setVisible(filterState.hasFilters)
        BadgeUtils.attachBadgeDrawable(filterBadge, binding.headerSection.root)
        val hasQuery = filterState.nameAndEmailFilter.hasQuery
        binding.tvEventName.isVisible = !hasQuery
        binding.tvEventDate.isVisible = !hasQuery
        binding.llScanOrAdd.isVisible = !hasQuery
    }
}
