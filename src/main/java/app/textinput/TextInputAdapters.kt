package app.textinput

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.TextView

/** Hands each new text of a field to the function. */
class FunctionTextWatcher(private val onChanged: (CharSequence) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onChanged(s ?: "")

    override fun afterTextChanged(s: Editable?) = Unit
}

/**
 * Runs the action when the field's keyboard action key (done, search, go) is pressed; returns
 * `handled`, so with false the keyboard goes on with its own handling (closing itself).
 */
class EditorActionAdapter(
    private val view: TextView,
    private val action: () -> Unit,
    private val handled: Boolean,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        action()
        return handled
    }
}
