/*
 * Turns an event's eligible badges into bitmaps by rendering each badge's HTML in an off-screen
 * WebView and capturing it. PreviewWebViewClient resumes a continuation with each bitmap, and this
 * service shares its asset loader with that client.
 */
package badge

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import androidx.core.view.ViewCompat
import webassets.WebAssetLoader
import app.messages.BadgeRealmService
import com.draralin.guestlist.domain.di.MainCoroutineScope
import com.draralin.guestlist.domain.service.BadgeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class BadgePreviewService(
    private val context: Context,
    @MainCoroutineScope val mainScope: CoroutineScope,
    private val realm: BadgeRealmService,
    private val htmlRenderer: HtmlBadgeRenderer
) : BadgeService {

    /**
     * PreviewWebViewClient reads this for every intercepted request; its single matcher serves app
     * assets through the context.
     */
    val assetLoader = WebAssetLoader(
        arrayListOf(WebAssetLoader.PathMatcher(WebAssetLoader.AssetsPathHandler(context)))
    )

    override suspend fun anyEligibleBadge(
        eventUuid: String
    ): Boolean {
        return realm.anyEligibleBadge(eventUuid)
    }

    override suspend fun getBadgesPreview(
        eventUuid: String,
        forcedZoom: Double?,
        forcedDpi: Long?
    ): BadgeService.PreviewResult {
        val eligibleBadgesData = realm.retrieveBadges(eventUuid)

        // Returning here means no WebView is created when the event has no eligible badges.
        if (eligibleBadgesData.badges.isEmpty()) {
            return BadgeService.PreviewResult.Error.BadgesNotFoundError
        }

        val renderedBadges = mutableListOf<Bitmap>().apply {
            // The whole loop runs in mainScope's context, so badges render one after another, each
            // suspending until its bitmap arrives.
            withContext(mainScope.coroutineContext) {
                for (badge in eligibleBadgesData.badges) {
                    badge.apply {
                        // Overwrites the badge's html in place with the renderer's output, using
                        // zoom 1.0 when none is forced.
                        html = htmlRenderer.generateHtml(
                            html, eligibleBadgesData.attendee, forcedZoom ?: 1.0
                        )
                    }

                    // A forced DPI wins, then the badge type's DPI, then 0, which yields a 0 by 0
                    // layout.
                    val dpi = forcedDpi ?: badge.badgeType?.dpi ?: 0L

                    // For example, dpi 300 and a width of 3.5 give 1050 pixels; toInt drops any
                    // fraction.
                    val displayWidth = (dpi * badge.width).toInt()
                    val displayHeight = (dpi * badge.height).toInt()

                    var previewWebView: WebView? = null
                    // Suspends until PreviewWebViewClient resumes the continuation with the
                    // captured bitmap.
                    val badgeImage = suspendCoroutine<Bitmap> { continuation ->
                        // Render the badge HTML in an off-screen WebView sized to the badge
                        val webView = WebView(context).apply {
                            isHorizontalScrollBarEnabled = true
                            settings.javaScriptEnabled = true
                            setInitialScale(1)
                            settings.loadWithOverviewMode = true
                            settings.useWideViewPort = true
                            settings.displayZoomControls = true
                            settings.allowFileAccess = false
                            settings.allowContentAccess = false
                            clearCache(true)
                            layout(0, 0, displayWidth, displayHeight)
                            // Because layout was just called synchronously, the page can usually
                            // load now; otherwise loading waits for the next layout change.
                            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                                loadDataWithBaseURL(
                                    "https://appassets.androidplatform.net",
                                    badge.html, "text/html", "UTF-8", null
                                )
                            } else {
                                addOnLayoutChangeListener(
                                    LayoutReloadListener(this, badge.html)
                                )
                            }
                        }

                        webView.webViewClient = PreviewWebViewClient(webView, this@BadgePreviewService, continuation)
                        previewWebView = webView
                    }
                    // The WebView is kept outside the lambda so it can be destroyed once its
                    // bitmap is taken.
                    previewWebView?.destroy()
                    add(badgeImage)
                }
            }
        }

        return BadgeService.PreviewResult.Success(
            renderedBadges
        )
    }
}
