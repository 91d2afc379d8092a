/*
 * View-backed size resolver plus the shared measuring routine used by its implementations and the
 * pre-draw listener. calculateSize takes each axis from the layout params first and the view's
 * size second, minus padding when asked. It returns null until both axes are known, which tells
 * callers to wait for a pre-draw pass.
 */
package size

import android.view.View
import android.view.ViewGroup

/**
 * A [SizeResolver] that resolves the size of [view], minus its padding if [subtractPadding] is true.
 */
interface ViewSizeResolver<T : View> : SizeResolver {

    val view: T
    val subtractPadding: Boolean

    object ViewSizes {

        /**
         * Returns the size of the resolver's view, or null while it can't be known yet.
         */
        fun <T : View> calculateSize(resolver: ViewSizeResolver<T>): Size? {
            // Missing layout params count as MATCH_PARENT.
            val layoutWidth = resolver.view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewWidth = resolver.view.width
            val paddingWidth = getTotalPaddingWidth(resolver)
            // WRAP_CONTENT gives Undefined. Otherwise an explicit layout width wins, while
            // MATCH_PARENT (-1) minus padding is not positive and falls through to the view width.
            // With padding 10+10, layout width 200 gives Pixels(180) and a 300-wide MATCH_PARENT
            // view gives Pixels(280). A view still zero wide returns null.
            val measuredWidth = when {
                layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                layoutWidth - paddingWidth > 0 -> Dimension.Pixels(layoutWidth - paddingWidth)
                viewWidth - paddingWidth > 0 -> Dimension.Pixels(viewWidth - paddingWidth)
                else -> return null
            }

            val layoutHeight = resolver.view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewHeight = resolver.view.height
            val paddingHeight = getTotalPaddingHeight(resolver)
            val measuredHeight = when {
                layoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                layoutHeight - paddingHeight > 0 -> Dimension.Pixels(layoutHeight - paddingHeight)
                viewHeight - paddingHeight > 0 -> Dimension.Pixels(viewHeight - paddingHeight)
                else -> return null
            }

            return Size(measuredWidth, measuredHeight)
        }

        /**
         * Zero when padding is kept, so the formulas above use the raw sizes.
         */
        private fun <T : View> getTotalPaddingWidth(resolver: ViewSizeResolver<T>) = if (resolver.subtractPadding) {
            resolver.view.paddingLeft + resolver.view.paddingRight
        } else {
            0
        }

        private fun <T : View> getTotalPaddingHeight(resolver: ViewSizeResolver<T>) = if (resolver.subtractPadding) {
            resolver.view.paddingTop + resolver.view.paddingBottom
        } else {
            0
        }

    }

}
