package app.analytics

import android.app.Application
import app.network.AnalyticsEnabler
import app.services.AnalyticsServiceImpl
import com.draralin.guestlist.domain.service.AnalyticsService
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.Configuration
import com.segment.analytics.kotlin.core.RequestFactory
import com.segment.analytics.kotlin.core.Telemetry
import java.net.HttpURLConnection

/** Settings (system properties) read when the program creates the analytics client. */
const val ANALYTICS_API_HOST = "analytics.apiHost"
const val ANALYTICS_CDN_HOST = "analytics.cdnHost"
const val ANALYTICS_WRITE_KEY = "analytics.writeKey"
const val ANALYTICS_FLUSH_AT = "analytics.flushAt"

/** Hosts default to the stand-in collector on this machine; nothing goes to the library's own hosts. */
private const val LOCAL_COLLECTOR = "127.0.0.1:8091/v1"

fun createAnalyticsService(application: Application): AnalyticsService {
    // The library's own usage metrics would go to its public host.
    Telemetry.enable = false
    val configuration = Configuration(
        writeKey = System.getProperty(ANALYTICS_WRITE_KEY, "onsite-android"),
        application = application,
        flushAt = System.getProperty(ANALYTICS_FLUSH_AT, "20").toInt(),
        autoAddSegmentDestination = false,
        apiHost = System.getProperty(ANALYTICS_API_HOST, LOCAL_COLLECTOR),
        cdnHost = System.getProperty(ANALYTICS_CDN_HOST, LOCAL_COLLECTOR),
        requestFactory = PlainHttpRequestFactory(),
    ).apply(AnalyticsEnabler)
    val analytics = Analytics(configuration)
    analytics.add(BatchUploadDestination(configuration.requestFactory))
    return AnalyticsServiceImpl(analytics)
}

/** The collector on this machine speaks plain HTTP; the library builds https:// URLs. */
private class PlainHttpRequestFactory : RequestFactory() {
    override fun openConnection(url: String): HttpURLConnection =
        super.openConnection(url.replaceFirst("https://", "http://"))
}
