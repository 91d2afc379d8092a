/*
 * Narrows a stream of every badge state to the preview-failed case and hands matches to the
 * wrapped collector.
 */
package app.printer.coroutines

import com.draralin.guestlist.domain.state.states.BadgeState
import kotlinx.coroutines.flow.FlowCollector

class PreviewFailedFilter(
    private val downstream: FlowCollector<BadgeState.PreviewFailed>
) : FlowCollector<BadgeState> {

    override suspend fun emit(value: BadgeState) {
        // Other badge states are dropped without effect, and the downstream is never called for
        // them.
        if (value is BadgeState.PreviewFailed) {
            downstream.emit(value)
        }
    }
}
