/*
 * Passes the chosen room filter string to the view model's room filter update use case.
 */
package app.refresh

import com.draralin.guestlist.presentation.features.segments.SegmentsViewModel

internal class UpdateRoomFilterJob(
    private val viewModel: SegmentsViewModel,
    private val roomFilter: String
) {
    fun run() {
        viewModel.updateRoomFilterUseCase(roomFilter)
    }
}
