/*
 * Narrows a stream of every print state to the print-failed case and passes matches to the wrapped
 * collector.
 */
package app.printer.coroutines

import com.draralin.guestlist.domain.state.states.PrintState
import kotlinx.coroutines.flow.FlowCollector

class PrintFailedFilter(
    private val downstream: FlowCollector<PrintState.PrintFailed>
) : FlowCollector<PrintState> {

    override suspend fun emit(value: PrintState) {
        // Non-failure states are ignored, so the downstream sees only PrintFailed values.
        if (value is PrintState.PrintFailed) {
            downstream.emit(value)
        }
    }
}
