package webassets

import android.content.Context
import androidx.webkit.WebViewAssetLoader

/**
 * The app's asset routes for pages loaded from https://appassets.androidplatform.net: each
 * PathMatcher hands the requests under its host and path prefix to its handler.
 */
class WebAssetLoader(val handlers: List<PathMatcher>) {

    class PathMatcher(
        val handler: WebViewAssetLoader.PathHandler,
        val pathPrefix: String = "/assets/",
        val authority: String = WebViewAssetLoader.DEFAULT_DOMAIN,
        val httpEnabled: Boolean = false,
    )

    class AssetsPathHandler(context: Context) :
        WebViewAssetLoader.PathHandler by WebViewAssetLoader.AssetsPathHandler(context)
}
