/*
 * Collects the settings view model's error flow for as long as the calling coroutine runs, logging
 * each throwable and then showing it in an info dialog whose title and message come from the
 * fragment's resources.
 */
package dalleLix

import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.deviceSettings.DeviceSettingsFragment
import kotlinx.coroutines.flow.FlowCollector
import app.dialogs.getErrorMessage
import app.dialogs.showInfoDialog
import logging.Logger

class ObserveConnectErrorJob(
        private val fragment: DeviceSettingsFragment
) {

    suspend fun observe() {
        fragment.settingsViewModel.errorFlow.collect(
                ConnectErrorCollector(fragment)
        )
    }

    private class ConnectErrorCollector(
            private val fragment: DeviceSettingsFragment
    ) : FlowCollector<Throwable> {

        override suspend fun emit(value: Throwable) {
            Logger.error(value)

            // requireActivity and requireContext throw if the fragment is no longer attached when
            // an error arrives.
            fragment.requireActivity().showInfoDialog(
                    fragment.getString(R.string.error),
                    fragment.requireContext().getErrorMessage(value),
                    null
            )
        }
    }
}
