/*
 * Records the wall-clock milliseconds and the monotonic nanoTime, both read when the object is
 * built.
 */
package time

internal data class Time(
    val timestamp: Long = System.currentTimeMillis(),
    val nanoTime: Long = System.nanoTime()
)
