/*
 * A WebView for the registration page that starts from cleared storage, cookies, cache, form data,
 * history and SSL choices. It exposes a JavaScript object named Android, through which the page
 * posts an order summary as JSON. Each loadUrl records the loaded URL as the expected origin. A
 * posted summary is parsed and handed to onOrderSummaryReceived only while the current page has
 * that same scheme, host and port.
 */
package com.draralin.guestlist.presentation.features.addattendee

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.draralin.guestlist.domain.models.addattendee.OrderSummary

class AddAttendeeWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs, 0) {
    /**
     * If this is null when a summary arrives, the parsed summary is dropped.
     */
    var onOrderSummaryReceived: ((OrderSummary) -> Unit)? = null

    /**
     * Null until the first loadUrl, so bridge calls before then are ignored.
     */
    private var registrationOrigin: Uri? = null

    init {
        // WebStorage and CookieManager are process-wide, so this wipes data for every WebView in
        // the app, not just this one.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        clearCache(true)
        clearFormData()
        clearHistory()
        clearSslPreferences()
        // Page scripts call it as window.Android.onRegistrationComplete(json).
        addJavascriptInterface(OrderSummaryBridge(), "Android")
        webViewClient = AttendeeWebViewClient()
        with(settings) {
            javaScriptEnabled = true
        }
        isFocusableInTouchMode = true
    }

    override fun loadUrl(url: String) {
        registrationOrigin = Uri.parse(url)
        super.loadUrl(url)
    }

    private fun isRegistrationOrigin(pageUrl: String?): Boolean {
        val expected = registrationOrigin ?: return false
        val page = Uri.parse(pageUrl ?: return false)
        return expected.host != null &&
            page.scheme.equals(expected.scheme, ignoreCase = true) &&
            page.host.equals(expected.host, ignoreCase = true) &&
            page.port == expected.port
    }

    inner class AttendeeWebViewClient : WebViewClient() {

        /**
         * Returning false keeps every navigation inside this view.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }
    }

    inner class OrderSummaryBridge() {

        @JavascriptInterface
        fun onRegistrationComplete(orderSummaryJson: String) {
            // Bridge methods run on a background thread. post moves the work to the UI thread,
            // where url and the callback are read.
            post {
                if (isRegistrationOrigin(this@AddAttendeeWebView.url)) {
                    // Malformed JSON makes fromJson throw here on the UI thread.
                    val orderSummary = Gson().fromJson(orderSummaryJson, OrderSummary::class.java)
                    onOrderSummaryReceived?.invoke(orderSummary)
                }
            }
        }
    }
}
