/*
 * Cancellation handler that detaches a pending pre-draw listener, so a cancelled size request
 * stops being checked before draws.
 */
package size

import android.view.View
import android.view.ViewTreeObserver

internal class RemovePreDrawListenerOnCancel<T : View>(
    private val resolver: ViewSizeResolver<T>,
    private val viewTreeObserver: ViewTreeObserver,
    private val preDrawListener: PreDrawListener<T>
) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        // A ViewTreeObserver that is no longer alive throws on removal, so the view's current
        // observer is used then.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        } else {
            resolver.view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }

}
