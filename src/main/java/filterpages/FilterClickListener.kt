package filterpages

import android.view.View
import androidx.navigation.fragment.findNavController
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.MainFilterFragment

/**
 * The filter page's rows that open a page: mode 0 the sort-by dialog, any other the ticket-type
 * filter page.
 */
class FilterClickListener(
    private val fragment: MainFilterFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.findNavController().navigate(R.id.sortByDialog)
            else -> fragment.findNavController().navigate(R.id.ticketTypeFilter)
        }
    }
}
