package com.draralin.guestlist.presentation.features.privaVan.kiosk

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import app.AppComponent
import com.draralin.guestlist.android.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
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
import testing.SignedIn
import testing.SignedIn.waitUntil
import testing.StandIns

@RunWith(RobolectricTestRunner::class)
class KioskActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    private lateinit var component: AppComponent

    /** Signs in, makes the mode the active one (as the kiosk list does) and opens the kiosk. */
    private fun startKiosk(modeId: String, localPassword: String = ""): KioskActivity {
        component = SignedIn.component()
        runBlocking {
            component.storeActiveKioskModeExternalIdUseCase()(modeId)
            component.storeActiveKioskModeLocalPasswordUseCase()(localPassword)
        }
        val activity = Robolectric.buildActivity(KioskActivity::class.java).setup().get()
        waitUntil("the kiosk mode") { activity.kioskViewModel.kioskMode.value != null }
        return activity
    }

    private fun KioskActivity.currentPage() = navController.currentDestination?.id

    private fun KioskActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Types into the open password dialog and presses its positive button. */
    private fun enterPassword(password: String): AlertDialog {
        waitUntil("the password dialog") { (ShadowDialog.getLatestDialog() as AlertDialog?)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.passwordEt)!!.setText(password)
        ShadowLooper.idleMainLooper()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the password to be handled") { true }
        return dialog
    }

    /** J23: the welcome page as the mode sets it; leaving needs the password and goes back to the kiosk list. */
    @Test
    fun welcomePageShowsTheModeAndLeavingTakesThePassword() {
        val activity = startKiosk("km-vip-desk")
        assertEquals(R.id.kioskWelcomeFragment, activity.currentPage())
        val html = shadowOf(activity.findViewById<WebView>(R.id.welcomeWebView)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("<h1>VIP desk</h1>") && html.contains("<html>"))
        assertEquals(0xFF1D1D1D.toInt(), (activity.findViewById<View>(R.id.backgroundLayout).background as ColorDrawable).color)
        assertTrue(activity.findViewById<View>(R.id.startBt).isShown)

        activity.findViewById<Toolbar>(R.id.toolbar).children.filterIsInstance<ImageButton>().first().performClick()
        val dialog = enterPassword("1357")
        assertEquals("Wrong password", dialog.findViewById<TextInputLayout>(R.id.passwordTil)!!.error.toString())
        assertTrue(dialog.isShowing)
        assertFalse(activity.isFinishing)

        enterPassword("2468")
        waitUntil("the kiosk to close") { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.draralin.guestlist.presentation.features.main.MainActivity", next.component!!.className)
        assertTrue(next.getBooleanExtra("is_open_kiosk_modes", false))
        assertEquals("", runBlocking { component.kioskRepository.getActiveKioskModeExternalId() })
    }
}
