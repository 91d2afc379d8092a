/*
 * Click callback for ticket-type rows. It reads the item's isSelected, which is already toggled,
 * and updates the fragment's view model to match. A newly selected type is logged as an analytics
 * event with the filter type and the type's name, then added through addTypeUseCase. A deselected
 * type is only removed through removeTypeUseCase, and no event is logged.
 */
package app.ticketfilter

import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.models.analytics.AnalyticsParam
import com.draralin.guestlist.presentation.features.main.slideModal.filter.tickettype.TicketTypeFilterFragment

class TicketTypeSelectionHandler(
    val fragment: TicketTypeFilterFragment
) : (SelectableTicketType) -> Unit {

    override operator fun invoke(selectableTicketType: SelectableTicketType): Unit =
        with (fragment.viewModel) {
            val ticketType = selectableTicketType.type

            when (selectableTicketType.isSelected) {
                true -> {
                    val attributes: Map<String, String?> = mapOf(
                        AnalyticsParam.Type.text to AnalyticsParam.Filter.text,
                        AnalyticsParam.Subtype.text to ticketType.name
                    )
                    analytics.trackEvent(AnalyticsEvent.AttendeesSortFilterItemSelected, attributes)

                    addTypeUseCase.invoke(ticketType)
                }
                else -> removeTypeUseCase.invoke(ticketType)
            }
        }
}
