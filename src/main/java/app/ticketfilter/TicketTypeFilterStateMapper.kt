/*
 * Turns the stored FilterState into FilterDrawState for the ticket-type filter. stateFlow wraps
 * the store's flow in a custom Flow. Collecting it collects the upstream through
 * TicketTypeStateCollector, which maps each FilterState to a DrawFilters state and emits that
 * downstream. Each upstream value triggers a new call to the ticket-type use case.
 */
package app.ticketfilter

import com.draralin.guestlist.domain.models.TicketType
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.FilterState
import com.draralin.guestlist.domain.usecases.filter.GetAllTicketTypesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TicketTypeFilterStateMapper(
    filterState: MutableStore<FilterState>,
    val getAllTicketTypesUseCase: GetAllTicketTypesUseCase,
) {

    val stateFlow: TicketTypeStateFlow = TicketTypeStateFlow(filterState.asFlow(), this)

    class TicketTypeStateFlow(
        private val upstream: Flow<FilterState>,

        private val mapper: TicketTypeFilterStateMapper,
    ) : Flow<FilterDrawState> {

        override suspend fun collect(
            collector: FlowCollector<FilterDrawState>
        ) {
            upstream.collect(TicketTypeStateCollector(collector, mapper))
        }

        class TicketTypeStateCollector(
            private val collector: FlowCollector<FilterDrawState>,

            private val mapper: TicketTypeFilterStateMapper,
        ) : FlowCollector<FilterState> {

            override suspend fun emit(value: FilterState) {
                val ticketTypes: List<TicketType> = mapper.getAllTicketTypesUseCase()
                // The count comes from the filter, not from the loaded list, so a selected type
                // that the use case does not return is still counted. For example, three filters
                // give numSelected 3 and enableReset true, while no filters give 0 and false.
                val numSelected = value.ticketTypeFilter.filters.size
                val enableReset = numSelected > 0
                val drawTypes: List<SelectableTicketType> = ticketTypes.map { type ->
                    SelectableTicketType(
                        type,
                        value.ticketTypeFilter.filters.contains(type)
                    )
                }
                val drawState: FilterDrawState = FilterDrawState.DrawFilters(
                    drawTypes,
                    numSelected,
                    enableReset,
                )

                collector.emit(drawState)
            }
        }
    }
}
