package size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [SizeResolver] that measures [view] and returns its size.
 * If the size can't be computed yet, it waits for the View's pre-draw listener.
 *
 * @see android.view.View.getViewTreeObserver
 * @see android.view.ViewTreeObserver.OnPreDrawListener
 */
data class ViewSizeResolverImpl<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

    /**
     * Returns at once if the view already has a usable size; otherwise it suspends until a
     * pre-draw pass yields one.
     */
    override suspend fun resolveSize(): Size = ViewSizeResolver.ViewSizes.calculateSize(this)
        ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)

            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // Without this, a cancelled request would leave the listener registered and still
            // holding the view.
            continuation.invokeOnCancellation(RemovePreDrawListenerOnCancel(this, viewTreeObserver, preDrawListener))
        }

}
