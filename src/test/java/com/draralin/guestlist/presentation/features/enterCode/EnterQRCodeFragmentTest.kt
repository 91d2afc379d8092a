/*
 * Tests signing in by typing an event code. openEnterCode starts LoginActivity from the launcher
 * intent and takes the no-code path to the code page; submit types a code and presses continue.
 * dialogText waits for a showing dialog and returns its title and message. State held by the
 * application component, such as the stored token and base URL, carries between steps; one test
 * swaps the guestlist.server system property and restores it in finally.
 */
package com.draralin.guestlist.presentation.features.enterCode

import android.app.AlertDialog
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.test.core.app.ApplicationProvider
import app.BaseApplication
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import prefs.readString
import testing.StandIns
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class EnterQRCodeFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /**
     * Read through ApplicationProvider on each use, so it always refers to the application
     * Robolectric has set up for the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()

    /** Opens the enter-code page from the sign-in screen's "no code" path. */
    private fun openEnterCode(): LoginActivity {
        // The package manager's launch intent starts the activity the same way the launcher would.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        ShadowLooper.idleMainLooper()
        // The no-code option followed by continue leads to the code entry page; the looper is
        // idled afterwards so that page is in place.
        activity.findViewById<TextView>(R.id.noBarCodeBt).performClick()
        activity.findViewById<TextView>(R.id.btnContinue).performClick()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun LoginActivity.submit(code: String) {
        findViewById<TextView>(R.id.codeEt).text = code
        findViewById<TextView>(R.id.continueBt).performClick()
    }

    /**
     * Returns the first showing AppCompatDialog's title and message as a pair; both views are
     * required with !!, so a dialog without them fails the test.
     */
    private fun dialogText(): Pair<String, String> = idleUntil {
        (ShadowDialog.getLatestDialog() as? AppCompatDialog)?.takeIf { it.isShowing }?.let {
            it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString() to
                it.findViewById<TextView>(android.R.id.message)!!.text.toString()
        }
    }

    /** A wrong code shows the server's message; the event's code signs in and opens the main screen. */
    @Test
    fun typedEventCodeSignsInAndAWrongOneShowsTheServersMessage() {
        val activity = openEnterCode()
        // With no code typed, the continue button starts disabled.
        assertFalse(activity.findViewById<TextView>(R.id.continueBt).isEnabled)

        activity.submit("WRONG1")
        assertEquals("checkin_area_qr" to "No check-in area matches this code.", dialogText())
        // Dismissed so the next dialogText call cannot pick up this dialog again.
        ShadowDialog.getLatestDialog().dismiss()

        activity.submit(StandIns.server.eventCode)
        val next = idleUntil { shadowOf(app).nextStartedActivity }
        assertEquals("com.draralin.guestlist.presentation.features.main.MainActivity", next.component!!.className)
        // A correct code finishes the sign-in screen and leaves a non-blank token in the stored
        // preferences.
        assertTrue(activity.isFinishing)
        assertTrue(app.component.printerPreferences.preferences.readString("token").isNotBlank())
    }

    /** The code's first three letters pick the stored environment; the local-server setting still sends the call to the stand-in. */
    @Test
    fun codePrefixChoosesTheEnvironmentWhileTheCallStillReachesTheStandIn() {
        // The code starts with "stg" but is still wrong, so the same server message comes back.
        openEnterCode().submit("stgEXPO")
        assertEquals("checkin_area_qr" to "No check-in area matches this code.", dialogText())
        // The stored base URL follows the prefix even though the request was sent to the
        // configured server.
        assertEquals(
            "https://onsite-api-stg.example/api/mobile/",
            app.component.printerPreferences.preferences.readString("base_url")
        )
    }

    /** A server that can't be reached by name is told as no internet. */
    @Test
    fun unknownHostShowsTheOfflineDialog() {
        // The current value is kept so that finally can restore it.
        val server = System.getProperty("guestlist.server")
        // A host under .invalid never resolves, so the request fails at the name lookup.
        System.setProperty("guestlist.server", "http://nohost.invalid")
        try {
            openEnterCode().submit(StandIns.server.eventCode)
            // Only the title is compared, against the offline dialog title string.
            assertEquals(app.getString(R.string.device_offline_dialog_title), dialogText().first)
        } finally {
            System.setProperty("guestlist.server", server)
        }
    }
}
