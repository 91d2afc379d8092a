/*
 * Sends app analytics to Segment, with events tracked by name and a property map turned into a
 * JSON object, and screens sent as a ScreenEvent through process. endEvent measures the
 * milliseconds since the matching startEvent and adds them as a duration property. The printer
 * overload adds brand and model. Both feed into the two-argument trackEvent, and every property
 * map passes through putAllProperties, which keeps only strings, booleans and numbers.
 */
package app.services

import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.models.analytics.AnalyticsParam
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.domain.service.AnalyticsService
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.ScreenEvent
import java.util.Date
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class AnalyticsServiceImpl(private val segmentAnalytics: Analytics) : AnalyticsService {

	/**
	 * Keyed by event. A second startEvent for the same event overwrites the earlier start, and
	 * endEvent reads the entry without removing it.
	 */
	private val startTimes = mutableMapOf<AnalyticsEvent, Long>()
	private lateinit var coreProperties: Map<String, Any?>

	override fun setCoreProperties(coreProps: Map<String, Any>) {
		coreProperties = coreProps
	}

	override fun startEvent(name: AnalyticsEvent) {
		startTimes[name] = Date().time
	}

	override fun endEvent(name: AnalyticsEvent, properties: Map<String, Any?>?) {
		// Without a prior startEvent the start falls back to now, so the duration is about 0. A
		// start at 1000 ms and an end at 3500 ms gives 2500.
		val start = startTimes[name] ?: Date().time
		val diffProps = Date().time - start
		// Map plus lets the right side win, so a caller property under the Duration key replaces
		// the measured value.
		trackEvent(
			name,
			mapOf(
				AnalyticsParam.Duration.text to diffProps,
			) + (properties ?: mapOf())
		)
	}

	override fun trackEvent(name: AnalyticsEvent, printer: DraralinPrinter?, map: Map<String, Any?>?) {
		// Brand and model are each added only when non-null, and a null printer yields an empty
		// map. The caller's map is added last, so its keys override both.
		val printerProps = printer?.printerType?.brandType?.let {
			mapOf(AnalyticsParam.Brand.text to it)
		}.orEmpty() + printer?.modelName?.let {
			mapOf(AnalyticsParam.Model.text to it)
		}.orEmpty()
		trackEvent(
			name,
			printerProps + (map ?: emptyMap())
		)
	}

	override fun trackEvent(name: AnalyticsEvent, properties: Map<String, Any?>?) {
		// Null properties are sent as an empty JSON object.
		segmentAnalytics.track(
			name.text,
			properties?.toJsonObject() ?: JsonObject(mapOf())
		)
	}

	override fun trackScreen(name: AnalyticsScreen, properties: Map<String, Any?>?) {
		val screenEvent = ScreenEvent(
			name = name.text,
			category = "",
			properties = properties?.toJsonObject() ?: JsonObject(mapOf())
		)
		segmentAnalytics.process(screenEvent)
	}

	/**
	 * Inside buildJsonObject, this is the builder and this@toJsonObject is the source map.
	 */
	private fun Map<String, Any?>.toJsonObject() = buildJsonObject {
		putAllProperties(this, this@toJsonObject)
	}

	companion object {
		// Only strings, booleans and numbers are sent; other value types are logged and skipped
		private fun putAllProperties(builder: JsonObjectBuilder, properties: Map<String, Any?>?) {
			// A null value matches none of the types, so it also falls to the logged branch and is
			// left out.
			properties?.forEach { (key, value) ->
				when (value) {
					is String -> builder.put(key, JsonPrimitive(value))
					is Boolean -> builder.put(key, JsonPrimitive(value))
					is Number -> builder.put(key, JsonPrimitive(value))
					else -> logging.Logger.e("Unsupported type")
				}
			}
		}
	}
}
