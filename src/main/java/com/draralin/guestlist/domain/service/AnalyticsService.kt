/*
 * Declares an analytics contract with start and end calls around an event, one-off event and
 * screen tracking, and core properties, with extra data passed in optional maps.
 */
package com.draralin.guestlist.domain.service

import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.domain.models.printer.DraralinPrinter

interface AnalyticsService {
    fun startEvent(event: AnalyticsEvent)
    fun endEvent(event: AnalyticsEvent, params: Map<String, Any?>? = null)
    fun trackEvent(event: AnalyticsEvent, params: Map<String, Any?>? = null)
    /**
     * Overload taking a nullable printer alongside the event.
     */
    fun trackEvent(event: AnalyticsEvent, printer: DraralinPrinter?, params: Map<String, Any?>? = null)
    fun trackScreen(screen: AnalyticsScreen, params: Map<String, Any?>? = null)
    fun setCoreProperties(params: Map<String, Any>)
}
