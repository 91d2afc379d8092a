package app.analytics

import android.app.Application
import app.network.AnalyticsEnabler
import app.services.AnalyticsServiceImpl
import com.draralin.guestlist.domain.service.AnalyticsService
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.Configuration
import com.segment.analytics.kotlin.core.Constants
import com.segment.analytics.kotlin.core.RequestFactory
import com.segment.analytics.kotlin.core.Telemetry
import java.net.HttpURLConnection

/** Settings (system properties) read when the program creates the analytics client. */
const val ANALYTICS_API_HOST = "analytics.apiHost"
const val ANALYTICS_CDN_HOST = "analytics.cdnHost"
const val ANALYTICS_WRITE_KEY = "analytics.writeKey"
const val ANALYTICS_FLUSH_AT = "analytics.flushAt"

fun createAnalyticsService(application: Application): AnalyticsService {
    // The library's own usage metrics would go to its public host.
    Telemetry.enable = false
    val configuration = Configuration(
        writeKey = System.getProperty(ANALYTICS_WRITE_KEY, "onsite-android"),
        application = application,
        flushAt = System.getProperty(ANALYTICS_FLUSH_AT, "20").toInt(),
        autoAddSegmentDestination = false,
        apiHost = System.getProperty(ANALYTICS_API_HOST, Constants.DEFAULT_API_HOST),
        cdnHost = System.getProperty(ANALYTICS_CDN_HOST, Constants.DEFAULT_CDN_HOST),
        requestFactory = PlainHttpRequestFactory(listOfNotNull(System.getProperty(ANALYTICS_API_HOST), System.getProperty(ANALYTICS_CDN_HOST))),
    ).apply(AnalyticsEnabler)
    val analytics = Analytics(configuration)
    analytics.add(BatchUploadDestination(configuration.requestFactory))
    return AnalyticsServiceImpl(analytics)
}

/** The library builds https:// URLs; a host named by a setting (the stand-in collector) is spoken to over plain HTTP. */
private class PlainHttpRequestFactory(private val plainHosts: List<String>) : RequestFactory() {
    override fun openConnection(url: String): HttpURLConnection =
        super.openConnection(if (plainHosts.any { url.startsWith("https://$it/") }) url.replaceFirst("https://", "http://") else url)
}
