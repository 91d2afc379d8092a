/*
 * Shows each emitted event on the scanning screen by putting its name in the footer and its
 * start-to-end range, formatted by formatEventDateRange, in the header; each emission overwrites
 * both texts, so the latest event is shown.
 */
package app.scanner.attendee

import app.attendees.tasks.formatEventDateRange
import com.draralin.guestlist.domain.models.Event
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val fragment: AttendeeScanningFragment) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        val binding = fragment.binding
        binding.footerText.text = value.name
        binding.headerText.text = formatEventDateRange(value.startAt, value.endAt)
    }
}
