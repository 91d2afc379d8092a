/*
 * Immutable value of three optional identifiers, each defaulting to null.
 */
package datadog.context

data class DatadogRumContext(
    val applicationId: String? = null,
    val sessionId: String? = null,
    val viewId: String? = null
)
