package testing

import android.view.View
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Stand-in for the device's web engine, which Robolectric lacks (robolectric.properties names it):
 * a page loaded from data finishes loading (progress 100, the client's page callbacks) instead of
 * never, on a later turn of the main looper as on a device (the client may be set after the load
 * is asked for); it takes the size it is laid out at (the engine's own framing is missing); nothing of
 * the page is drawn.
 */
@Implements(WebView::class)
class BadgeWebView : ShadowWebView() {
    @RealObject
    private lateinit var webView: WebView
    private var progress = 0

    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        reflector(ViewFrame::class.java, webView).setFrame(left, top, right, bottom)

    @ForType(View::class)
    private interface ViewFrame {
        @Direct
        fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
    }

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        // Set before the load: the shadow posts this load's client callbacks to the main looper.
        performSuccessfulPageLoadClientCallbacks()
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        progress = 100
    }

    @Implementation
    protected fun getProgress(): Int = progress
}
