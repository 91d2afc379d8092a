package d9

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Stand-in for the logs/RUM library's activity-lifecycle strategy base (not served): callbacks that do nothing unless overridden. */
abstract class b_2 : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
