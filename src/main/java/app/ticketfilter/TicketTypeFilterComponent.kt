package app.ticketfilter

/**
 * Injects the ticket-type filter page; the program's component implements it.
 */
interface TicketTypeFilterComponent {
    fun inject()
}
