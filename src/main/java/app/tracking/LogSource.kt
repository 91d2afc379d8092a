/*
 * Enumerates the origins an AnalyticsSink error can be tagged with.
 */
package app.tracking

enum class LogSource {
    NETWORK, SOURCE, CONSOLE, LOGGER, AGENT, WEBVIEW
}
