/*
 * Defers loading badge HTML into a WebView until its next layout change, then loads it once with
 * the same asset base URL used for immediate loads.
 */
package badge

import android.view.View
import android.webkit.WebView

class LayoutReloadListener(
    private val webView: WebView,
    private val html: String
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        webView.loadDataWithBaseURL(
            "https://appassets.androidplatform.net",
            html, "text/html", "UTF-8", null
        )
    }
}
