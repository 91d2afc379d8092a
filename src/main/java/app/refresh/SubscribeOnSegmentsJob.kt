/*
 * Collects the segments use case flow, suspending while it runs; each domain state is mapped to a
 * screen state and stored in the view model.
 */
package app.refresh

import com.draralin.guestlist.domain.state.states.segments.SegmentsState
import com.draralin.guestlist.presentation.features.segments.SegmentsViewModel

internal class SubscribeOnSegmentsJob(private val viewModel: SegmentsViewModel) {
    suspend fun run() {
        viewModel.segmentsListUseCase().collect(
            SegmentStateMapper<SegmentsState>(SubscribeOnSegmentsCollector(viewModel), viewModel)
        )
    }
}
