/*
 * Starts kiosk modes from the list reached through the main screen's drawer on a tablet-sized
 * configuration. openList launches a signed-in main screen, waits for the kiosk menu item to
 * become visible, opens it and waits for two mode cards. card picks one card by its name, and
 * stored reads the active mode's id and local password from the kiosk repository. Each start is
 * checked by the KioskActivity launched, the main screen finishing and what was stored.
 */
package com.draralin.guestlist.presentation.features.privaVan

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.main.MainActivity
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.SignedIn
import testing.StandIns
import testing.component
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp")
class PrivaVanFragmentTest {
    @Before
    fun setUp() {
        // StandIns.start() runs before each test here, not once per class as in other tests.
        StandIns.start()
    }

    /** From the launcher on a tablet, opens "Kiosk experience" from the main screen's drawer. */
    private fun openList(): Pair<MainActivity, RecyclerView> {
        val main = SignedIn.launchMain()
        // The item's visibility changes after launch, so it is polled before being used.
        val item = idleUntil { main.binding.mainNavigationView.menu.findItem(R.id.nav_kiosk_experience).takeIf { it.isVisible } }
        main.binding.mainNavigationView.menu.performIdentifierAction(item.itemId, 0)
        // The list is ready only once exactly two cards are laid out.
        val list = idleUntil { main.findViewById<RecyclerView?>(R.id.kioskModesRv)?.takeIf { it.childCount == 2 } }
        return main to list
    }

    /**
     * single throws if no card, or more than one, shows the name.
     */
    private fun RecyclerView.card(name: String) =
        (0 until childCount).map { getChildAt(it) }.single { it.findViewById<TextView>(R.id.nameTv).text == name }

    private fun stored() = runBlocking {
        component.kioskRepository.getActiveKioskModeExternalId() to component.kioskRepository.getActiveKioskModeLocalPassword()
    }

    /** On a tablet the drawer lists the kiosk modes; one with its own password starts at once, one without asks to set a password first. */
    @Test
    fun kioskModesAreListedAndStartedWithTheirPassword() {
        val (host, list) = openList()
        assertEquals("Scanning", list.card("VIP desk").findViewById<TextView>(R.id.featuresTv).text)
        assertEquals("General admission, VIP, Speaker", list.card("Self check-in").findViewById<TextView>(R.id.ticketTypeTv).text)

        list.card("VIP desk").findViewById<View>(R.id.cardContainer).performClick()
        val started = idleUntil { shadowOf(host.application).nextStartedActivity }
        assertEquals(KioskActivity::class.java.name, started.component!!.className)
        assertTrue(host.isFinishing)
        // The first mode starts without a dialog and stores an empty local password.
        assertEquals("km-vip-desk" to "", stored())

        // The active mode must be closed before the list can be opened again for the second mode.
        runBlocking { component.closeActiveKioskModeUseCase()() } // left the kiosk, as its password does
        val (host2, list2) = openList()
        list2.card("Self check-in").findViewById<View>(R.id.cardContainer).performClick()
        val dialog = idleUntil { (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing } }
        // Idling lets the dialog finish showing before its password field is filled.
        ShadowLooper.idleMainLooper()
        dialog.findViewById<EditText>(R.id.passwordEt)!!.setText("1111")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(KioskActivity::class.java.name, idleUntil { shadowOf(host2.application).nextStartedActivity }.component!!.className)
        // The password typed in the dialog is stored as the mode's local password.
        assertEquals("km-self-checkin" to "1111", stored())
    }
}
