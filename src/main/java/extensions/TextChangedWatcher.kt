package extensions

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that hands each change of the text to the handler.
 */
class TextChangedWatcher(private val handler: (CharSequence) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = handler(s ?: "")

    override fun afterTextChanged(s: Editable?) = Unit
}
