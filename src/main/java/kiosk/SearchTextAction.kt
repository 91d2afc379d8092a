/*
 * Forwards the field's current text to the search view as a query string each time it is invoked.
 */
package kiosk

import android.widget.EditText
import com.draralin.guestlist.presentation.common.ui.views.KioskAttendeeSearchView

class SearchTextAction(
    val searchView: KioskAttendeeSearchView,
    val searchText: EditText
) : () -> Unit {
    override fun invoke() {
        val charSequence = searchText.getText().toString()
        searchView.onQueryTextChanged(charSequence)
    }
}
