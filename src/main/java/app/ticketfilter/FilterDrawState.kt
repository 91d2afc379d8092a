/*
 * Either idle, or holds the ticket-type rows, the selection count and the reset flag to draw.
 */
package app.ticketfilter

sealed class FilterDrawState {

    object IdleState : FilterDrawState()

    data class DrawFilters(
        val filters: List<SelectableTicketType>,
        val numSelected: Int,
        val enableReset: Boolean,
    ) : FilterDrawState()
}
