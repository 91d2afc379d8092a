package com.draralin.guestlist.presentation.features.main

import android.view.Gravity
import androidx.navigation.findNavController
import com.draralin.guestlist.android.R
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.draralin.guestlist.presentation.features.login.LoginActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import testing.idleUntil
import utils.getDeviceId
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedIn
import testing.StandIns

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /** Resume: a stored sign-in opens the main screen; the drawer moves between sections. */
    @Test
    fun signedInStartOpensTheMainScreenAndTheDrawerMovesBetweenSections() {
        val main = SignedIn.launchMain()
        val nav = main.findNavController(R.id.main_content)
        val menu = main.binding.mainNavigationView.menu
        main.binding.dlMain.openDrawer(Gravity.START)
        menu.performIdentifierAction(R.id.nav_dashboard, 0)
        SignedIn.idle()
        assertEquals(R.id.nav_dashboard, nav.currentDestination!!.id)
        assertTrue(!main.binding.dlMain.isDrawerOpen(Gravity.START))
        menu.performIdentifierAction(R.id.nav_exhibitor_experience, 0)
        SignedIn.idle()
        assertEquals(R.id.nav_exhibitor_experience, nav.currentDestination!!.id)
    }

    /** The drawer's logout syncs first, asks to confirm, logs out and goes back to the sign-in screen. */
    @Test
    fun logoutAsksToConfirmThenReturnsToTheSignInScreen() {
        val main = SignedIn.launchMain()
        main.binding.mainNavigationView.menu.performIdentifierAction(R.id.nav_logout, 0)
        var dialog: AlertDialog? = null
        for (i in 0 until 40) {
            dialog = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            if (dialog != null) break
            SignedIn.idle(1)
        }
        assertEquals(main.getString(R.string.logout_dialog_message), dialog!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedIn.idle(20)
        assertEquals(LoginActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    /** The organiser turns the check-in area passive; the main screen's next 10-second cycle brings the alert. */
    @Test
    fun passiveCheckInAreaBringsTheAlertWithinATimerCycle() {
        val main = SignedIn.launchMain()
        assertTrue(!main.confirmDialog.isShowing)
        StandIns.server.setCheckInAreaStatus("INACTIVE")
        try {
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
            idleUntil { main.confirmDialog.takeIf { it.isShowing } }
        } finally {
            StandIns.server.setCheckInAreaStatus("ACTIVE")
        }
    }

    /** The organiser deletes this device; the next download logs the main screen out to the sign-in screen. */
    @Test
    fun deletedDeviceIsLoggedOutToTheSignInScreen() {
        val main = SignedIn.launchMain()
        // Messages carry whole seconds; only a deletion stamped after the sign-in's second counts.
        Thread.sleep(1000)
        StandIns.server.deleteDevice(getDeviceId(main))
        idleUntil {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            shadowOf(main.application).nextStartedActivity?.takeIf { it.component?.className == LoginActivity::class.java.name }
        }
        assertTrue(main.isFinishing)
    }
}
