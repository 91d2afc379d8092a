package size

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * A pre-draw listener that attempts to compute the size of the [resolver]'s view.
 * Once the size has been computed, the listener removes itself from [viewTreeObserver]
 * then resumes [continuation] with the computed size.
 */
internal class PreDrawListener<T : View>(
    private val resolver: ViewSizeResolver<T>,
    private val viewTreeObserver: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Resuming a continuation twice throws, so this flag guards against repeated pre-draw passes.
     */
    private var resumed = false

    override fun onPreDraw(): Boolean {
        // While the size is still unknown, the listener stays registered and waits for the next
        // pass.
        ViewSizeResolver.ViewSizes.calculateSize(resolver)
            ?.let { size ->
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(this)
                } else {
                    resolver.view.viewTreeObserver.removeOnPreDrawListener(this)
                }

                // Resume the continuation only once.
                if (!resumed) {
                    resumed = true
                    continuation.resume(size)
                }
            }

        // Returning true lets the current frame draw.
        return true
    }
}
