package testing

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * Stand-in for the device's web engine, which Robolectric lacks (robolectric.properties names it):
 * a page loaded from data finishes loading (progress 100, the client's page callbacks) instead of
 * never; nothing of the page is drawn.
 */
@Implements(WebView::class)
class BadgeWebView : ShadowWebView() {
    private var progress = 0

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        progress = 100
        performSuccessfulPageLoadClientCallbacks()
    }

    @Implementation
    protected fun getProgress(): Int = progress
}
