/*
 * Turns the five event kinds into JSON strings and hands them to an EventPipeline, which batches
 * and uploads them. setup builds and starts that pipeline from the Analytics configuration, so
 * setup has to run before any event or flush arrives. Every event hook returns its event
 * unchanged, so the event is only copied into the pipeline and not filtered.
 */
package app.analytics

import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.BaseEventSerializer
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.RequestFactory
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.utilities.EncodeDefaultsJson

/**
 * The app's destination (settings key "Segment.io"): every event that passes runPipeline goes
 * into an EventPipeline on the configured API host, flushAt events or flushInterval seconds a batch.
 */
class BatchUploadDestination(private val requestFactory: RequestFactory) : AnalyticsDestinationPlugin() {

    override val settingsKey = "Segment.io"

    /**
     * Assigned only in setup; an event or flush that arrives earlier would touch it uninitialised.
     */
    private lateinit var pipeline: EventPipeline

    override fun setup(analytics: Analytics) {
        super.setup(analytics)
        val configuration = analytics.configuration
        // The configuration gives flushInterval in seconds and the pipeline takes milliseconds,
        // e.g. 30 becomes 30000.
        pipeline = EventPipeline(
            analytics, configuration.writeKey, requestFactory, configuration.apiHost,
            configuration.flushAt, configuration.flushInterval * 1000L
        )
        pipeline.start()
    }

    /**
     * The event is enqueued and then returned as it came in.
     */
    override fun track(event: TrackEvent) = event.also { enqueue(it) }

    override fun screen(event: ScreenEvent) = event.also { enqueue(it) }

    override fun identify(event: IdentifyEvent) = event.also { enqueue(it) }

    override fun group(event: GroupEvent) = event.also { enqueue(it) }

    override fun alias(event: AliasEvent) = event.also { enqueue(it) }

    /**
     * Only queues a flush request; the upload happens later on the pipeline's own coroutines.
     */
    override fun flush() = pipeline.flush()

    /**
     * BaseEventSerializer encodes any of the five event kinds, so a single path stores them all as
     * one string each.
     */
    private fun enqueue(event: BaseEvent) = pipeline.put(EncodeDefaultsJson.encodeToString(BaseEventSerializer, event))
}
