package size

import android.content.Context
import size.Dimension.Pixels
import kotlin.math.max

/**
 * A [SizeResolver] that reports the larger side of the display as both width and height.
 */
data class DisplayMetricsSizeResolver(
    private val context: Context
) : SizeResolver {

    override suspend fun resolveSize(): Size {
        val displayMetrics = context.resources.displayMetrics
        // The larger side is used for both, so rotation doesn't change the result; 1080x2400 gives
        // 2400x2400.
        val size = Pixels(max(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size(size, size)
    }
}
