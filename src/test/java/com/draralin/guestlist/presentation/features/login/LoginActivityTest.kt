/*
 * Tests LoginActivity as the app's entry point. launch builds the activity from the package
 * manager's launch intent and idles the main looper. One test checks the screen's buttons, build
 * version text and application class. Another clicks each clickable span of the policy text in
 * order and collects the view intents they start. The last stores a sign-in, then a kiosk id,
 * through the component and checks that each launch finishes at once and forwards to the expected
 * activity.
 */
package com.draralin.guestlist.presentation.features.login

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.draralin.guestlist.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.draralin.guestlist.domain.models.bodies.SignInBody
import kotlinx.coroutines.runBlocking
import testing.StandIns
import testing.component
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /** The launcher from the manifest opens the sign-in screen when nothing is stored. */
    private fun launch(): LoginActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup takes the activity through create, start and resume; the idle afterwards lets
        // posted work run before any assertion.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun startOpensTheSignInScreenWithItsButtonsAndBuildVersion() {
        val activity = launch()
        // The running application's class is checked by its fully qualified name.
        assertEquals("com.draralin.guestlist.presentation.App", activity.application.javaClass.name)
        assertEquals(
            LoginActivity::class.java.name,
            activity.packageManager.getLaunchIntentForPackage(activity.packageName)!!.component!!.className
        )
        assertTrue(activity.findViewById<TextView>(R.id.barCodeBt).isShown)
        assertTrue(activity.findViewById<TextView>(R.id.noBarCodeBt).isShown)
        assertEquals("Build version 1", activity.findViewById<TextView>(R.id.buildVersionTv).text.toString())
        assertTrue(!activity.isFinishing)
    }

    /** Each link of the sign-in text fires a view intent for its page. */
    @Test
    fun termsPlatformTermsAndPrivacyLinksOpenTheirPages() {
        val activity = launch()
        val textView = activity.findViewById<TextView>(R.id.privacyPolicyTv)
        val text = textView.text as Spanned
        // Spans are sorted by start offset so they line up with the expected order of the links.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(
            listOf("Terms & Conditions", "Platform Terms", "Privacy Policy"),
            links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
        )
        // Each link is clicked in turn and its started intent taken right after, so each intent
        // stays paired with its link.
        val pages = links.map { link ->
            link.onClick(textView)
            ShadowLooper.idleMainLooper()
            val intent = shadowOf(activity.application).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            intent.data
        }
        // The expected targets are parsed from the string resources, so they compare as Uri
        // values.
        assertEquals(
            listOf(R.string.terms_and_conditions_url, R.string.platform_terms_url, R.string.privacy_policy_url)
                .map { Uri.parse(activity.getString(it)) },
            pages
        )
    }

    /** A stored sign-in is resumed at the start: the main screen, or the kiosk while a kiosk mode is active. */
    @Test
    fun storedSignInResumesTheMainScreenOrTheActiveKiosk() {
        // The sign-in is stored through the repository before launch, so the start screen forwards
        // instead of staying open.
        runBlocking { component.authRepository.signIn(SignInBody(StandIns.server.eventCode)) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // With a stored sign-in the launch finishes at once, and the next started activity is the
        // main screen.
        assertTrue(launch().isFinishing)
        assertEquals(
            "com.draralin.guestlist.presentation.features.main.MainActivity",
            idleUntil { shadowOf(app).nextStartedActivity }.component!!.className
        )

        // Storing an active kiosk id changes where the same stored sign-in leads: the kiosk
        // instead of the main screen.
        runBlocking { component.storeActiveKioskModeExternalIdUseCase()("kiosk-1") }
        assertTrue(launch().isFinishing)
        assertEquals(
            "com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskActivity",
            idleUntil { shadowOf(app).nextStartedActivity }.component!!.className
        )
    }
}
