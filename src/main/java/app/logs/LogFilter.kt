/*
 * Contract for deciding loggability by level and tag, and for reporting a tag's priority.
 */
package app.logs

interface LogFilter {
    fun isLoggable(level: Int, tag: String): Boolean
    fun getPriority(tag: String): Int
}
