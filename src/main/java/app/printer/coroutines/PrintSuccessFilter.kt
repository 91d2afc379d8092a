/*
 * Narrows a stream of every print state to the success case and passes matches to the wrapped
 * collector.
 */
package app.printer.coroutines

import com.draralin.guestlist.domain.state.states.PrintState
import kotlinx.coroutines.flow.FlowCollector

class PrintSuccessFilter(
    private val downstream: FlowCollector<PrintState.PrintSuccess>
) : FlowCollector<PrintState> {

    override suspend fun emit(value: PrintState) {
        // Any other print state is dropped, so the downstream receives only PrintSuccess values.
        if (value is PrintState.PrintSuccess) {
            downstream.emit(value)
        }
    }
}
