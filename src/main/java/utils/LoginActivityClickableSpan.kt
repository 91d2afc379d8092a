package utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link inside the sign-in screen's text: drawn in the given colour, underlined when asked, and
 * running the given action when tapped.
 */
class LoginActivityClickableSpan(
    private val color: Int,
    private val onClick: () -> Unit,
    private val underline: Boolean
) : ClickableSpan() {

    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underline
    }
}
