package testing

import org.robolectric.shadows.ShadowLooper

/**
 * Runs the main looper until the condition holds, giving background work (network, database) time
 * to post its results; fails after the timeout.
 */
fun <T : Any> idleUntil(timeoutMs: Long = 10_000, condition: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper()
        condition()?.let { return it }
        check(System.currentTimeMillis() < end) { "Timed out waiting" }
        Thread.sleep(20)
    }
}
