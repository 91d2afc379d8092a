/*
 * Base for destination plugins. Each event is handed to runPipeline and execute returns null, so
 * nothing flows on past this plugin. runPipeline sends the event through the plugin's own Timeline
 * in the Before and Enrichment stages, then the type-specific hook, then the After stage. update
 * sets isKeyConfigured from the settings, so events are ignored until it has run. setup gives the
 * timeline the same Analytics instance.
 */
package app.analytics

import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.Settings
import com.segment.analytics.kotlin.core.TrackEvent
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.platform.EventPlugin
import com.segment.analytics.kotlin.core.platform.Plugin

abstract class AnalyticsDestinationPlugin : EventPlugin {

    final override val type = Plugin.Type.Destination

    abstract val settingsKey: String
    /**
     * Stays false until update finds settingsKey in the settings integrations, so every event is
     * skipped before then.
     */
    var isKeyConfigured: Boolean = false

    override lateinit var analytics: Analytics

    val eventTimeline = Timeline()

    final override fun execute(e1: BaseEvent): BaseEvent? {
        runPipeline(e1)
        return null
    }

    fun runPipeline(e1: BaseEvent) {
        // Only a JSON boolean false under settingsKey turns this destination off for the event; a
        // missing entry or a non-boolean value counts as true.
        val boolean = (e1.integrations?.get(settingsKey) as? JsonPrimitive)?.booleanOrNull ?: true

        if (!isKeyConfigured || !boolean) return // Skip unless the key is configured and not disabled for this event.

        val beforeEvent = eventTimeline.applyPlugins(Plugin.Type.Before, e1)
        val afterEvent = eventTimeline.applyPlugins(Plugin.Type.Enrichment, beforeEvent)
        val enrichedEvent = when (afterEvent) {
            is TrackEvent -> track(afterEvent)
            is ScreenEvent -> screen(afterEvent)
            is GroupEvent -> group(afterEvent)
            is IdentifyEvent -> identify(afterEvent)
            is AliasEvent -> alias(afterEvent)
            // A Before or Enrichment plugin can drop the event by returning null, and that null is
            // still passed on to the After stage.
            null -> null
            else -> throw NoWhenBranchMatchedException()
        }

        eventTimeline.applyPlugins(Plugin.Type.After, enrichedEvent)
    }

    override fun update(
        settings: Settings,
        type: Plugin.UpdateType
    ) {
        isKeyConfigured = settings.integrations.containsKey(settingsKey)
        eventTimeline.applyClosure { it.update(settings, type) }
    }

    override fun setup(analytics: Analytics) {
        this.analytics = analytics
        eventTimeline.analytics = analytics
    }

    override fun group(event: GroupEvent): GroupEvent {
        return event
    }

    override fun screen(event: ScreenEvent): ScreenEvent {
        return event
    }

    override fun track(event: TrackEvent): TrackEvent {
        return event
    }

    override fun alias(event: AliasEvent): AliasEvent {
        return event
    }

    override fun identify(event: IdentifyEvent): IdentifyEvent {
        return event
    }
}
