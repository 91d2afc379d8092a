/*
 * Reacts to each password-stored signal by leaving this screen. It cancels the password dialog,
 * navigates to the openKiosk destination with an empty Bundle, and then finishes the host
 * activity.
 */
package privavan

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.privaVan.PrivaVanFragment
import kotlinx.coroutines.flow.FlowCollector

class PasswordStoredCollector(
    private val fragment: PrivaVanFragment
) : FlowCollector<Unit> {


    override suspend fun emit(value: Unit) {
        fragment.kioskPasswordDialog.alertDialog.cancel()
        fragment.findNavController().navigate(R.id.openKiosk, Bundle())
        // Finishing happens only after the navigate call has been issued.
        fragment.requireActivity().finish()
    }
}
