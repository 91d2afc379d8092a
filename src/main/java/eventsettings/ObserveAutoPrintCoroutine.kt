/*
 * Keeps the auto print switch in step with stored event settings: invoke collects the view model's
 * settingsFlow and, for each emitted EventSettings, sets svAutoPrint to its autoPrint value.
 */
package eventsettings

import com.draralin.guestlist.domain.models.EventSettings
import com.draralin.guestlist.presentation.features.eventSettings.EventSettingsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * To handle settingsFlow update in coroutine scope.
 */
internal class ObserveAutoPrintCoroutine(
    private val fragment: EventSettingsFragment
) {
    suspend operator fun invoke() {
        val settingsFlow = fragment.viewModel.settingsFlow
        // collect suspends until the flow completes or the calling coroutine is cancelled, so the
        // caller must run this in a scope it owns.
        settingsFlow.collect(AutoPrintCollector(fragment = fragment))
    }

    private class AutoPrintCollector(
        private val fragment: EventSettingsFragment
    ) : FlowCollector<EventSettings> {

        override suspend fun emit(value: EventSettings) {
            fragment.binding.svAutoPrint.setSwitchValue(value.autoPrint)
        }
    }
}
