/*
 * Pushes each emitted kiosk mode list into the fragment's UI. It hides the loading shimmer, shows
 * the empty placeholder only when the list is empty, and hands the list to the adapter for a full
 * redraw.
 */
package privavan

import android.view.View
import com.draralin.guestlist.domain.models.KioskMode
import com.draralin.guestlist.presentation.features.privaVan.PrivaVanFragment
import kotlinx.coroutines.flow.FlowCollector

class KioskModesCollector(
    private val fragment: PrivaVanFragment
) : FlowCollector<List<KioskMode>> {

    override suspend fun emit(value: List<KioskMode>) {
        val modes = value

        fragment.binding.includeKioskModesListShimmer.root.visibility = View.GONE
        // An empty list makes the no-modes view visible and leaves the adapter with zero items.
        fragment.binding.includeNoKioskModes.root.visibility = if (modes.isEmpty()) View.VISIBLE else View.GONE
        with(fragment) {
            modesAdapter.modes = modes
            modesAdapter.notifyDataSetChanged()
        }
    }
}
