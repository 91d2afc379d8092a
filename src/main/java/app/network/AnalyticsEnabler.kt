/*
 * Turns on automatic application lifecycle event tracking in a Segment configuration.
 */
package app.network

import com.segment.analytics.kotlin.core.Configuration

object AnalyticsEnabler : (Configuration) -> Unit {
    override fun invoke(analytics: Configuration) {
        analytics.trackApplicationLifecycleEvents = true
    }
}
