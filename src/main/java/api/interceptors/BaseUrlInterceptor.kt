package api.interceptors

import app.storage.PrinterPreferences
import java.net.MalformedURLException
import java.net.URL
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that replaces the scheme, host and port of each request with a base URL.
 * The base URL is read from the secure preferences; when it is not a valid URL the request is sent unchanged.
 */
class BaseUrlInterceptor(val securePrefsManager: PrinterPreferences) : Interceptor {

    /**
     * Read once at construction, so later changes to the stored base_url are not picked up.
     */
    @Volatile
    var baseUrl: HttpUrl? = null

    init {
        val baseUrl =
            securePrefsManager.preferences.getString("base_url", "https://onsite-api.example/api/mobile/")
                ?: "https://onsite-api.example/api/mobile/"

        // An unparsable stored value leaves this null, and every request then goes out unchanged.
        this.baseUrl = try {
            baseUrl.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val newBaseUrl = baseUrl

        if (newBaseUrl != null) {
            try {
                val url = URL(newBaseUrl.toString())
                // Only scheme, host and port are replaced; path and query stay.
                val customUrl = request.url.newBuilder()
                    .scheme(newBaseUrl.scheme)
                    .host(url.toURI().host)
                    .port(newBaseUrl.port)
                    .build()
                request = request.newBuilder().url(customUrl).build()
            } catch (e: MalformedURLException) {
                throw RuntimeException(e)
            }
        }

        return chain.proceed(request)
    }

}
