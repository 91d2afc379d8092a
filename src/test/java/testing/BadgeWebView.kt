package testing

import android.view.View
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Stand-in for the device's web engine, which Robolectric lacks (robolectric.properties names it):
 * a page loaded from data finishes loading (progress 100, the client's page callbacks posted to the
 * main thread, as a device's engine reports them) instead of never; the view takes the size it is
 * laid out at; nothing of the page is drawn.
 */
@Implements(WebView::class)
class BadgeWebView : ShadowWebView() {
    private var progress = 0

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        // Robolectric's shadow finishes a load only when told so before it
        performSuccessfulPageLoadClientCallbacks()
        progress = 100
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    @Implementation
    protected fun getProgress(): Int = progress

    /** WebView's own setFrame does not run under Robolectric; a view's does. */
    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        reflector(ViewFrame::class.java, realView).setFrame(left, top, right, bottom)

    @ForType(View::class)
    private interface ViewFrame {
        @Direct
        fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
    }
}
