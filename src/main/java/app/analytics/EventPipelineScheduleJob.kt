/*
 * Sends "#!flush" to writeChannel once every flushIntervalInMillis while the pipeline is running;
 * a zero or negative interval starts no loop.
 */
package app.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.EventPipelineScheduleJob(pipeline: EventPipeline) {
    if (pipeline.flushIntervalInMillis <= 0) return

    while (isActive && pipeline.running) {
        pipeline.writeChannel.trySend("#!flush")
        delay(pipeline.flushIntervalInMillis)
    }
}
