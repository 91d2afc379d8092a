/*
 * Handles the password entered for a chosen kiosk mode. Inside viewModelScope it stores the mode's
 * externalId and the password, cancels modesJob if one is set, and then emits Unit as the
 * completion signal.
 */
package privavan

import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.domain.models.KioskMode
import com.draralin.guestlist.presentation.features.privaVan.PrivaVanFragment
import kotlinx.coroutines.launch

class PasswordSubmitListener(
    private val fragment: PrivaVanFragment,
    private val mode: KioskMode
) : (String) -> Unit {

    override fun invoke(password: String) {
        fragment.viewModel.run {
            viewModelScope.launch {
                storeActiveKioskModeExternalId(mode.externalId)
                storeActiveKioskModeLocalPassword(password)
                // Stopping the mode subscription here means no further list updates arrive while
                // the kiosk is being opened.
                modesJob?.cancel()
                // The emission comes only after both store calls have run in sequence.
                mutableEventsFlow.emit(Unit)
            }
        }
    }
}
