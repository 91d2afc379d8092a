package app.analytics

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.platform.Plugin

/** A destination's own plugins by stage; each stage runs its plugins in the order they were added. */
class Timeline {
    lateinit var analytics: Analytics

    private val plugins = mutableListOf<Plugin>()

    fun applyPlugins(type: Plugin.Type, event: BaseEvent?): BaseEvent? =
        plugins.filter { it.type == type }.fold(event) { result, plugin -> result?.let { plugin.execute(it) } }

    fun applyClosure(closure: (Plugin) -> Unit) = plugins.forEach(closure)
}
