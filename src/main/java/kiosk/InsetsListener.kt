package kiosk

import android.view.View
import android.view.WindowInsets
import androidx.core.view.updatePadding

/**
 * Pads a kiosk page's view by the system bars: the status bar on top and, in portrait, the
 * navigation bar at the bottom (in landscape it sits at the side). Insets are passed on.
 */
class InsetsListener(private val orientation: Orientation = Orientation.PORTRAIT) : View.OnApplyWindowInsetsListener {
    enum class Orientation { PORTRAIT, LANDSCAPE }

    @Suppress("DEPRECATION")
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        v.updatePadding(
            top = insets.systemWindowInsetTop,
            bottom = if (orientation == Orientation.PORTRAIT) insets.systemWindowInsetBottom else v.paddingBottom,
        )
        return insets
    }
}
