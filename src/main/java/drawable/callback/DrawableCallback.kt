/*
 * Callbacks for a drawable load starting, failing or being cleared, each given an optional
 * drawable.
 */
package drawable.callback

import android.graphics.drawable.Drawable

interface DrawableCallback {
    fun onLoadStarted(placeholder: Drawable?)
    fun onLoadFailed(errorDrawable: Drawable?)
    fun onLoadCleared(placeholder: Drawable?)
}
