/*
 * A lifecycle callback variant that passes each activity and its window to the wrapped strategy's
 * a just before the activity is created. Equality and hashing depend only on the wrapped strategy.
 */
package rum.instrumentation

import android.app.Activity
import android.os.Bundle

internal class UserActionTrackingStrategyApi29(
    strategy: w8.a_2
) : d9.b_2(),
    a9.c_2 {

    private val strategy: w8.c_2 = strategy

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // This runs before the superclass callback, so the strategy receives the window first.
        strategy.a(activity, activity.window)
        super.onActivityPreCreated(activity, savedInstanceState)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserActionTrackingStrategyApi29

        if (strategy != other.strategy) return false

        return true
    }

    override fun hashCode(): Int {
        return strategy.hashCode()
    }

    override fun toString() = "UserActionTrackingStrategyApi29($strategy)"
}
