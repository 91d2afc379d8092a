/*
 * Turns per-activity lifecycle callbacks into app-wide start, stop, foreground and background
 * events for one listener. Atomic counters track started and resumed activities, and two flags
 * stop an event repeating until its opposite occurs.
 */
package network.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ActivityLifecycleTracker(listener: UploadLifecycleHandler) :
    Application.ActivityLifecycleCallbacks {

    private val listener: LifecycleListener = listener

    private val resumedCount = AtomicInteger(0)
    private val startedCount = AtomicInteger(0)

    /**
     * Both flags start true, so the first started and the first resumed activity each fire an
     * event.
     */
    private val isPaused = AtomicBoolean(true)
    private val isStopped = AtomicBoolean(true)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        // Example: with one resumed activity, pausing it drops the count from 1 to 0 and fires
        // onBackground once.
        if (resumedCount.decrementAndGet() == 0 && !isPaused.getAndSet(true)) {
            listener.onBackground()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (resumedCount.incrementAndGet() == 1 && isPaused.getAndSet(false)) {
            listener.onForeground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        if (startedCount.incrementAndGet() == 1 && isStopped.getAndSet(false)) {
            listener.onStart()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // onStop fires only when the last started activity stops while isPaused is set; setting
        // isStopped afterwards re-arms onStart.
        if (startedCount.decrementAndGet() == 0 && isPaused.get()) {
            listener.onStop()
            isStopped.set(true)
        }
    }

    interface LifecycleListener {
        fun onStart()
        fun onStop()
        fun onForeground()
        fun onBackground()
    }
}
