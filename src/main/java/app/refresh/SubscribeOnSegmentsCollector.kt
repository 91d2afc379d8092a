/*
 * Last step of the segments flow: publishes each screen state by assigning it to the view model's
 * mutable state.
 */
package app.refresh

import com.draralin.guestlist.presentation.features.segments.SegmentsViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeOnSegmentsCollector(private val viewModel: SegmentsViewModel) :
    FlowCollector<SegmentsScreenState> {
    override suspend fun emit(value: SegmentsScreenState) {
        viewModel.mutableState.value = value
    }
}
