/*
 * Application class that, after the base setup, sets core analytics properties, installs the
 * injected ImageLoader as Coil's default, and enables whole-document WebView drawing.
 */
package com.draralin.guestlist.presentation

import android.webkit.WebView
import app.BaseApplication
import coil.Coil
import coil.ImageLoader
import com.draralin.guestlist.domain.service.AnalyticsService
import javax.inject.Inject

@Suppress("unused")
internal class App : BaseApplication() {

  @Inject
  lateinit var analytics: AnalyticsService

  @Inject
  lateinit var imageLoader: ImageLoader

  override fun onCreate() {
    super.onCreate()
    // Reading a lateinit field before it has been set throws, so the injected fields are used only
    // after super.onCreate().
    analytics.setCoreProperties(mapOf("source" to "pod-onsite-organizer-android"))
    Coil.setImageLoader(imageLoader)

    // This static WebView switch only takes effect if it is called before any WebView is created.
    WebView.enableSlowWholeDocumentDraw()
  }
}
