package filterpages

import android.view.View
import androidx.navigation.fragment.findNavController
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.MainFilterFragment

/**
 * The filter page's value actions: mode 0 opens the order-by dialog, any other clears every filter
 * and sort choice (ClearFiltersUseCase keeps the name or e-mail search).
 */
class FilterValueClickListener(
    private val fragment: MainFilterFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.findNavController().navigate(R.id.orderByDialog)
            else -> fragment.viewModelProvider.clearFiltersUseCase()
        }
    }
}
