/*
 * Mirrors each attendeesStatistic emission into the fragment's views, with checkOuts shown in
 * subtitle and checkIns in caption, as plain decimal text.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment

class AttendeesStatisticObserver(
    private val fragment: AttendeeScanningFragment
) {

    suspend fun observe() {
        fragment.viewModel.attendeesStatistic.collect { stats ->
            val binding = fragment.binding
            binding.subtitle.text = stats.checkOuts.toString()
            binding.caption.text = stats.checkIns.toString()
        }
    }
}
