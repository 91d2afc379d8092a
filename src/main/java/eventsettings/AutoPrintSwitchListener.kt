/*
 * Turns an auto print switch toggle into a stored setting: each call launches
 * UpdateAutoPrintSettingCoroutine with the new value in the fragment's view model scope.
 */
package eventsettings

import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.presentation.features.eventSettings.EventSettingsFragment
import kotlinx.coroutines.launch

/**
 * To handle auto print switch click listener from EventSettingsFragment.
 */
internal class AutoPrintSwitchListener(
    private val fragment: EventSettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(autoPrint: Boolean) {
        val viewModel = fragment.viewModel
        // The launch is tied to viewModelScope, so it is cancelled when the view model is cleared,
        // not when the fragment view is destroyed.
        viewModel.viewModelScope.launch {
            UpdateAutoPrintSettingCoroutine(
                viewModel = viewModel,
                autoPrint = autoPrint
            ).invoke()
        }
    }
}
