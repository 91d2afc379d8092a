/*
 * A lifecycle callback variant that passes the activity and its window to the wrapped strategy's a
 * on resume and to its b on pause. Equality, hashing and toString reflect only the wrapped
 * strategy.
 */
package rum.instrumentation

import android.app.Activity

internal class UserActionTrackingStrategyLegacy(
    strategy: w8.a_2
) : d9.b_2(),
    a9.c_2 {

    private val strategy: w8.c_2 = strategy

    override fun onActivityResumed(activity: Activity) {
        strategy.a(activity, activity.window)
    }

    override fun onActivityPaused(activity: Activity) {
        strategy.b(activity, activity.window)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring an exact class match keeps this unequal to the Api29 variant, even when both
        // wrap the same strategy.
        if (javaClass != other?.javaClass) return false

        other as UserActionTrackingStrategyLegacy

        if (strategy != other.strategy) return false

        return true
    }

    override fun hashCode(): Int {
        return strategy.hashCode()
    }

    override fun toString() = "UserActionTrackingStrategyLegacy($strategy)"
}
