/*
 * Immutable holder for an optional RUM context, null when none is attached.
 */
package datadog.context

data class DatadogContext(
    val rum: DatadogRumContext? = null
)
