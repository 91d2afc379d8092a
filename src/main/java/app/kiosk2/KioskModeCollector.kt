/*
 * Applies each emitted KioskMode to the welcome screen. It colours the background and the start
 * button, renders the welcome HTML in a WebView, loads a background image chosen by orientation
 * through Coil, and attaches click and touch listeners. A null emission is ignored, so the screen
 * keeps whatever it showed before. Everything is read through the fragment's binding and
 * requireContext, so emissions must arrive while the fragment is attached and its view exists.
 */
package app.kiosk2

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import android.content.res.Configuration
import coil.Coil
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.KioskMode
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.welcome.KioskWelcomeFragment
import kotlinx.coroutines.flow.FlowCollector
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class KioskModeCollector(private val fragment: KioskWelcomeFragment) : FlowCollector<KioskMode?> {
    override suspend fun emit(kioskSettings: KioskMode?) {
        if (kioskSettings != null) {
            val backgroundColor = kioskSettings.settings.colorsSettings.backgroundColor
            val fragment = fragment
            // Values of four characters or fewer, such as "#fff", fall back to white without being
            // parsed, so only longer strings like "#RRGGBB" or "#AARRGGBB" ever reach
            // Color.parseColor.
            if (backgroundColor.isBlank() || backgroundColor.length <= 4) {
                fragment.binding.backgroundLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.white
                    )
                )
            } else {
                // A string long enough to pass the check but malformed, such as "#12345" or
                // "#zzzzzz", makes parseColor throw, and the background falls back to white again.
                val parsedBackgroundColor = try {
                    Color.parseColor(backgroundColor)
                } catch (e: IllegalArgumentException) {
                    ContextCompat.getColor(fragment.requireContext(), R.color.white)
                }
                fragment.binding.backgroundLayout.setBackgroundColor(parsedBackgroundColor)
            }
            val startButtonColor = kioskSettings.settings.colorsSettings.startButtonColor
            val materialButton = fragment.binding.startBt
            if (startButtonColor.isBlank() || startButtonColor.length <= 4) {
            } else {
                try {
                    // The stroke and the text share one ColorStateList built from a single colour,
                    // so the button shows the same colour in every state.
                    val color = Color.parseColor(startButtonColor)
                    val colorStateList = ColorStateList.valueOf(color)
                    materialButton.strokeColor = colorStateList
                    materialButton.setTextColor(colorStateList)
                } catch (e: IllegalArgumentException) {
                }
            }
            val welcomeMessageHtml = kioskSettings.welcomeMessageHtml
            val webView = fragment.binding.welcomeWebView
            webView.settings.cacheMode = 1
            webView.settings.allowFileAccess = true
            webView.setBackgroundColor(0)
            webView.setLayerType(1, null)
            val context = fragment.requireContext()
            // Base HTML page whose ###CONTENT### marker is replaced by the welcome message
            var baseHtml: String?
            try {
                // Reads the base page line by line and puts a newline only between lines, not
                // after the last one, so an asset holding "a\nb\n" yields "a\nb".
                val sb = StringBuilder()
                val bufferedReader = BufferedReader(
                    InputStreamReader(
                        context.assets.open("kiosk_welcome_message_base_html")
                    )
                )
                var firstLine = true
                while (true) {
                    val line = bufferedReader.readLine()
                    if (line != null) {
                        if (firstLine) {
                            firstLine = false
                        } else {
                            sb.append('\n')
                        }
                        sb.append(line)
                    } else {
                        bufferedReader.close()
                        baseHtml = sb.toString()
                        break
                    }
                }
            } catch (e: IOException) {
                // If the asset cannot be opened or read, baseHtml becomes null and the welcome
                // HTML is loaded below on its own, without the base page around it.
                e.printStackTrace()
                baseHtml = null
            }
            // Every occurrence of ###CONTENT### is replaced. With no base page, the raw welcome
            // message is shown unwrapped, and no base or history URL is given.
            webView.loadDataWithBaseURL(
                null,
                if (baseHtml != null) baseHtml.replace("###CONTENT###", welcomeMessageHtml) else welcomeMessageHtml,
                "text/html",
                "utf-8",
                null
            )
            val images = kioskSettings.images
            val isCustomized = kioskSettings.settings.enabledSettings.isCustomized
            val backgroundIv = fragment.binding.backgroundIv
            val orientationContext = fragment.requireContext()
            // The image source is either the custom image value from the settings or a bundled
            // drawable, and both go to Coil's data(). For example, a landscape device with
            // isCustomized false loads kiosk_bg_landscape.
            val backgroundImage = if (orientationContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isCustomized) {
                    images.customLandscapeImageUrl
                } else {
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.kiosk_bg_landscape)
                }
            } else if (isCustomized) {
                images.customPortraitImageUrl
            } else {
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.kiosk_bg_portrait)
            }
            // The request is enqueued asynchronously and targets the ImageView directly, so the
            // image appears when loading finishes, possibly after emit has returned.
            val imageLoader = Coil.imageLoader(backgroundIv.context)
            val request = ImageRequest.Builder(
                backgroundIv.context
            ).data(backgroundImage).target(ImageViewTarget(backgroundIv)).build()
            imageLoader.enqueue(request)
            val isStartButtonVisible = kioskSettings.settings.visibilitySettings.isStartButtonVisible
            val startButton = fragment.binding.startBt
            // When the start button is shown, it is the only view that gets a listener here. When
            // it is hidden, the WebView, the background image, the exit button and the info button
            // each get one instead.
            if (isStartButtonVisible) {
                startButton.visibility = 0
                startButton.setOnClickListener(
                        KioskClickListener(fragment, 0)
                    )
            } else {
                startButton.visibility = 8
                fragment.binding.welcomeWebView.setOnTouchListener(
                    KioskTouchListener(fragment)
                )
                fragment.binding.backgroundIv.setOnClickListener(
                    KioskClickListener(fragment, 1)
                )
                fragment.binding.exitButton.setOnClickListener(
                    KioskActionClickListener(fragment, 1)
                )
                fragment.binding.infoButton.setOnClickListener(
                    KioskClickListener(fragment, 2)
                )
            }
        }
    }
}
