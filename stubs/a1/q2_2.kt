package a1

import app.tracking.AnalyticsSink
import app.tracking.GestureType
import app.tracking.LogSource

/** Stand-in for the tracking client's no-op sink: the sink in place until a real one is set. */
class q2_2 : AnalyticsSink {
    override fun logEvent(type: GestureType, name: String, properties: LinkedHashMap<String, Any?>) {}
    override fun logScreen(name: Any, name1: String, properties: Map<String, Any?>) {}
    override fun flush() {}
    override fun logAction(action: GestureType, target: String, attributes: Map<String, Any?>) {}
    override fun setUserProperties(properties: Map<String, Any?>, sessionId: Any) {}
    override fun logError(message: String, source: LogSource, throwable: Throwable?, attributes: Map<String, Any?>) {}
}
