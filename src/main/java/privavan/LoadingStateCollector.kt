/*
 * Shows the fragment's loading overlay only while the emitted state is LoadingActive.
 */
package privavan

import android.view.View
import com.draralin.guestlist.presentation.features.privaVan.PrivaVanFragment
import kotlinx.coroutines.flow.FlowCollector
import app.loading.LoadingState

class LoadingStateCollector(
    private val fragment: PrivaVanFragment
) : FlowCollector<LoadingState?> {


    override suspend fun emit(value: LoadingState?) {
        // A null value or any other state hides the overlay.
        fragment.binding.includeLoading.root.visibility = if (value == LoadingState.LoadingActive) View.VISIBLE else View.GONE
    }
}
