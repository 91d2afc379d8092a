package app.network

import lc.f_2

object AnalyticsEnabler : (f_2) -> Unit {
    override fun invoke(analytics: f_2) {
        // Always sets the flag to true; nothing here ever clears it.
        analytics.e = true
    }
}
