/*
 * Keeps the core's shared settings and components as mutable fields of one Kotlin object, so every
 * caller in the process reads and writes the same values. Each field starts with a default that
 * other code may replace. The initialized flag starts false and, as an AtomicBoolean, can be
 * tested and set atomically from several threads.
 */
package app.core

import android.content.Context
import androidx.compose.ui.platform.g2_2
import ih.v_2
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import p7.d_2
import app.collections.sets.a0_2
import w.c1_2
import xg.u0_2

/**
 * Holds the shared configuration and components of the core.
 */
object CoreState {
    /**
     * Held weakly so this object does not stop the Context from being garbage collected; get()
     * returns null until a context is set, or after collection.
     */
    internal var appContext: WeakReference<Context?> = WeakReference(null)
    internal var dispatcher: c1_2 = c1_2(a0_2.m, 2)
    internal var serviceName: String = ""
    internal var batchStorage: d_2 = g2_2()
    internal var eventMapper: y7.c_2 = cf.b_2()
    internal var fileReader: z7.b_2 = g2_2()
    internal var dataWriter: v7.a_2 = g2_2()
    internal var networkInfoProvider: k8.b_2 = a4.a_2()
    internal var callFactory: v_2 = v_2(v_2.a_2())
    internal var scheduledExecutor: ScheduledThreadPoolExecutor? = null
    /**
     * Has no default, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var persistenceExecutorService: ExecutorService
    /**
     * 45 seconds gives 45000 milliseconds; the short timeout below gives 5000.
     */
    internal val longTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(45)
    internal val shortTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(5)
    internal var logger: fc.c_2? = null
    internal val initialized: AtomicBoolean = AtomicBoolean(false)
    internal var userId: String = ""
    internal var accountId: String? = null
    internal var deviceName: String = ""
    internal var deviceModel: String = ""
    internal var clientToken: String = ""
    internal var source: String = ""
    internal var platformName: String = "android"
    internal var versionName: String = "1.11.1"
    internal var logLevel: Int = 2
    internal var trackingEnabled: Boolean = true
    internal var timeProvider: y8.b_2 = u0_2()
}
