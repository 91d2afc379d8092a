/*
 * Listener that acts only on start and stop, holding the context weakly so it can be collected;
 * once it is gone, both calls skip their work.
 */
package network.lifecycle

import a8.c_2
import android.content.Context
import androidx.constraintlayout.widget.i_2
import e8.a_2
import java.lang.ref.WeakReference
import o5.j_2
import p7.d_2

class UploadLifecycleHandler(
    private val networkInfoProvider: d_2,
    context: Context?
) : ActivityLifecycleTracker.LifecycleListener {

    private val contextRef = WeakReference(context)

    @Suppress("TooGenericExceptionCaught")
    override fun onStart() {
        val context = contextRef.get() ?: return
        // An IllegalStateException from this sequence goes to a_2.a with a message instead of
        // propagating.
        try {
            val workManagerInstance = j_2.d(context)
            val cancelRunnable = x5.b_2(workManagerInstance)
            (workManagerInstance.d as z5.b_2).a(cancelRunnable)
        } catch (e: IllegalStateException) {
            a_2.a(
                c_2.a,
                "Error cancelling the UploadWorker",
                e,
                4
            )
        }
    }

    override fun onStop() {
        // i_2.a0 runs only when networkInfoProvider.l().a equals 1 and the context is still
        // reachable.
        if (networkInfoProvider.l().a == 1) {
            contextRef.get()?.let { i_2.a0(it) }
        }
    }

    override fun onForeground() {
        // Nothing to do.
    }

    override fun onBackground() {
        // Nothing to do.
    }
}
