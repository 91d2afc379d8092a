/*
 * Last stage of the preview-failure chain: receives states already narrowed by PreviewFailedFilter
 * and forwards their message to the view model's print channel.
 */
package app.printer.coroutines

import com.draralin.guestlist.domain.state.states.BadgeState
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Print preview failed
 */
class PreviewFailedCollector(private val viewModel: PrinterViewModel): FlowCollector<BadgeState.PreviewFailed>{

    override suspend fun emit(value: BadgeState.PreviewFailed) {
        // A null message is sent as an empty string, so receivers of printChannel never see null.
        viewModel.printChannel.emit(
            value.message ?: "")
    }
}
