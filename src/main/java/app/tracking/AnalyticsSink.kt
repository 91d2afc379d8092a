/*
 * Declares what an analytics backend must accept: events, screens and actions tagged with a
 * GestureType, errors tagged with a LogSource and an optional throwable, user properties with a
 * session id, and flush.
 */
package app.tracking

interface AnalyticsSink {
    fun logEvent(type: GestureType, name: String, properties: LinkedHashMap<String, Any?>)

    fun logScreen(name: Any, name1: String, properties: Map<String, Any?>)

    fun flush()

    fun logAction(
        action: GestureType,
        target: String,
        attributes: Map<String, Any?>
    )

    fun setUserProperties(properties: Map<String, Any?>, sessionId: Any)

    fun logError(
        message: String,
        source: LogSource,
        throwable: Throwable?,
        attributes: Map<String, Any?>
    )
}
