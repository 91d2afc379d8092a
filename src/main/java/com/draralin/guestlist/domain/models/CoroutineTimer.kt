/*
 * Runs a suspend action over and over in a new scope built from the given context. It waits
 * intervalMs between runs unless the last run succeeded with NO_DELAY. The loop stops only when
 * that scope is cancelled.
 */
package com.draralin.guestlist.domain.models

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CoroutineTimer(private val intervalMs: Long) {
    // Runs the action repeatedly; waits for the interval after a DELAY result or a failure.
    operator fun invoke(coroutineContext: CoroutineContext, action: suspend () -> Result<ActionResult>) {
        CoroutineScope(coroutineContext).launch {
            // The first run starts at once, with no wait before it.
            var result = action()

            while (true) {
                // A failed Result gives null here, so it falls back to true and waits. For
                // example, with intervalMs 1000, DELAY or a failure waits one second, while
                // NO_DELAY reruns at once.
                val shouldDelay = result.getOrNull()?.let { it == ActionResult.DELAY } ?: true

                if (shouldDelay) {
                    delay(intervalMs)
                }

                result = action()
            }
        }
    }

    enum class ActionResult {
        DELAY,
        NO_DELAY,
    }
}
