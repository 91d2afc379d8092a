/*
 * Captures a rendered badge page as a bitmap and serves its asset requests. At full progress it
 * resumes the waiting continuation once, after a short delay, with a drawing of the view; the
 * owner's asset loader handlers answer requests in order.
 */
package badge

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.drawToBitmap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class PreviewWebViewClient(
    private val webView: WebView,
    private val owner: BadgePreviewService,
    private val continuation: Continuation<Bitmap>
) : WebViewClient() {
    /**
     * Guards against a second resume, which would throw, since onPageFinished can fire more than
     * once.
     */
    private var captured = false

    override fun onPageFinished(view: WebView, url: String?) {
        if (webView.progress == 100 && !captured) {
            captured = true
            owner.mainScope.launch {
                delay(200L)

                continuation.resumeWith(
                    Result.success(view.drawToBitmap())
                )
            }
        }
        super.onPageFinished(view, url)
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url
        for (handlerController in owner.assetLoader.handlers) {
            // Only plain http when allowed, only http(s), matching host and path prefix
            val matches = (!url.scheme.equals("http") || handlerController.httpEnabled) &&
                (url.scheme.equals("http") || url.scheme.equals("https")) &&
                url.authority.equals(handlerController.authority) &&
                url.path.startsWith(handlerController.pathPrefix)
            // The prefix is stripped as a regex, so prefix /assets/ and path /assets/a.css pass
            // a.css to the handler; the first non-null response wins, and null lets WebView load
            // normally.
            val handler = (if (matches) handlerController.handler else null)
                ?: continue
            handler.handle(
                url.path.replaceFirst(
                    Regex(handlerController.pathPrefix),
                    ""
                )
            )?.let { return it }
        }
        return null
    }
}
