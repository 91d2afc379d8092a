/*
 * Passes each edit to the search view as a query string once the change has been applied; the
 * before-change and during-change callbacks do nothing.
 */
package kiosk

import android.text.Editable
import android.text.TextWatcher
import com.draralin.guestlist.presentation.common.ui.views.KioskAttendeeSearchView

class SearchTextWatcher(
    val searchView: KioskAttendeeSearchView
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        searchView.onQueryTextChanged(editable.toString())
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
