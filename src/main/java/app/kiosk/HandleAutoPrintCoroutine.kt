/*
 * Collects the view model's eventSettingsFlow and, for each settings value, sets kioskScreenState
 * to BadgePrintStep when autoPrint is true, or to AttendeeScanStep when it is false.
 */
package app.kiosk

import com.draralin.guestlist.domain.models.EventSettings
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel
import kotlinx.coroutines.flow.FlowCollector

class HandleAutoPrintCoroutine(
    private val viewModel: KioskViewModel,
) {
    suspend operator fun invoke() {
        // collect does not return until the flow completes, and each new settings value overwrites
        // the screen step set by the one before.
        viewModel.eventSettingsFlow.collect(AutoPrintCollector(viewModel))
    }

    private class AutoPrintCollector(private val viewModel: KioskViewModel) :
        FlowCollector<EventSettings> {
        override suspend fun emit(value: EventSettings) {
            if (value.autoPrint) {
                viewModel.kioskScreenState.value = KioskEvent.KioskStep.BadgePrintStep
            } else {
                viewModel.kioskScreenState.value =
                    KioskEvent.KioskStep.AttendeeScanStep
            }
        }
    }
}
