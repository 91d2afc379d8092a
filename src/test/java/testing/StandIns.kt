package testing

import app.analytics.ANALYTICS_API_HOST
import app.analytics.ANALYTICS_CDN_HOST
import app.analytics.ANALYTICS_FLUSH_AT
import collector.AnalyticsCollector
import keystore.AndroidKeyStoreProvider
import server.OnsiteServer
import y9.LOGS_INTAKE

/**
 * The outside parties of a run on a device, started before the app: the onsite API server, the
 * analytics collector and the keystore. Settings point the app at them. Each test class gets a
 * server fresh from the seed data.
 */
object StandIns {
    lateinit var server: OnsiteServer
    val collector = AnalyticsCollector()
    private var started = false

    fun start() {
        AndroidKeyStoreProvider.install()
        if (::server.isInitialized) server.stop()
        server = OnsiteServer().apply { start() }
        System.setProperty("guestlist.server", "http://127.0.0.1:${server.port}")
        if (started) return
        started = true
        collector.start()
        System.setProperty(ANALYTICS_API_HOST, collector.host)
        System.setProperty(ANALYTICS_CDN_HOST, collector.host)
        System.setProperty(ANALYTICS_FLUSH_AT, "1")
        System.setProperty(LOGS_INTAKE, collector.intake)
    }
}
