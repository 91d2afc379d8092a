/*
 * Holds an analytics state and sink in a singleton. track stores the new state atomically, builds
 * one context from its a, b and c fields, and hands that context to four listener lists in a fixed
 * order.
 */
package app.tracking

import datadog.context.DatadogContext
import datadog.context.DatadogRumContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

object Analytics {

    val initialized = AtomicBoolean(false)
    private val sessionCounter = AtomicLong(0)
    val contextHandlers = ConcurrentHashMap<String, Any>()

    var sink: AnalyticsSink = a1.q2_2()
    val state = AtomicReference(s8.a_2(null, 63))

    fun propagate(
        context: DatadogContext,
        listeners: ArrayList<*>,
    ) {
        // Each element is cast before a() is called, so an element of another type throws
        // ClassCastException and stops the rest of this list and the lists after it.
        for (listener in listeners) {
            (listener as n8.b_2).a()
        }
    }

    fun track(state: s8.a_2) {
        this.state.set(state)
        val context = DatadogContext(
            DatadogRumContext(
                state.a,
                state.b,
                state.c
            )
        )
        // Every listener list is notified with the same context
        propagate(context, q8.b_2.f.e)
        propagate(context, c8.b_2.f.e)
        propagate(context, f8.a_2.f.e)
        propagate(context, e9.a_2.f.e)
    }
}
