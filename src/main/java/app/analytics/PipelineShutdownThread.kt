/*
 * When run, cancels both pipeline channels and then marks the pipeline as not running.
 */
package app.analytics

class PipelineShutdownThread(val pipeline: EventPipeline) : Thread() {
    override fun run() {
        pipeline.uploadChannel.cancel(null)
        pipeline.writeChannel.cancel(null)

        pipeline.running = false
    }
}
