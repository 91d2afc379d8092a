package testing

import app.analytics.ANALYTICS_API_HOST
import app.analytics.ANALYTICS_CDN_HOST
import app.analytics.ANALYTICS_FLUSH_AT
import app.ntp.NTP_HOST
import app.ntp.NTP_PORT
import collector.AnalyticsCollector
import keystore.AndroidKeyStoreProvider
import server.OnsiteServer
import timeserver.NtpServer
import y9.LOGS_INTAKE

/**
 * The outside parties of a run on a device, started before the app: the onsite API server, the
 * analytics collector, the NTP time server (its clock [NTP_OFFSET_MS] ahead) and the keystore.
 * Settings point the app at them. Each test class gets a server fresh from the seed data.
 */
object StandIns {
    lateinit var server: OnsiteServer
    val collector = AnalyticsCollector()
    const val NTP_OFFSET_MS = 3_600_000L
    val ntp = NtpServer(NTP_OFFSET_MS)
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
        ntp.start()
        System.setProperty(NTP_HOST, "127.0.0.1")
        System.setProperty(NTP_PORT, ntp.port.toString())
    }
}
