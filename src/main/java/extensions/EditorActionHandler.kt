package extensions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Runs the action when the keyboard's done (or enter) key is pressed in the view; returns
 * `consumed` to the framework.
 */
class EditorActionHandler(
    private val view: TextView,
    private val action: () -> Unit,
    private val consumed: Boolean,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (v === view && (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER)) action()
        return consumed
    }
}
