package com.draralin.guestlist.presentation.features.privaVan

import android.content.ComponentName
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.StandIns
import testing.component
import testing.idleUntil
import testing.signInAndDownload

/**
 * Hosts the kiosk modes list the way the main screen's drawer does (a NavHost whose graph has the
 * list and the openKiosk activity destination), until the main screen is in the build.
 */
class KioskListHost : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val navigators = host.navController.navigatorProvider
        val list = navigators.getNavigator(FragmentNavigator::class.java).createDestination()
            .apply { id = View.generateViewId(); setClassName(PrivaVanFragment::class.java.name) }
        val kiosk = navigators.getNavigator(ActivityNavigator::class.java).createDestination()
            .apply { id = R.id.openKiosk; setComponentName(ComponentName(this@KioskListHost, KioskActivity::class.java)) }
        host.navController.graph = navigators.getNavigator(NavGraphNavigator::class.java).createDestination().apply {
            addDestination(list)
            addDestination(kiosk)
            setStartDestination(list.id)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class PrivaVanFragmentTest {
    @Before
    fun setUp() {
        StandIns.start()
        signInAndDownload()
    }

    private fun openList(): Pair<KioskListHost, RecyclerView> {
        val host = Robolectric.buildActivity(KioskListHost::class.java).setup().get()
        val list = idleUntil { host.findViewById<RecyclerView?>(R.id.kioskModesRv)?.takeIf { it.childCount == 2 } }
        return host to list
    }

    private fun RecyclerView.card(name: String) =
        (0 until childCount).map { getChildAt(it) }.single { it.findViewById<TextView>(R.id.nameTv).text == name }

    private fun stored() = runBlocking {
        component.kioskRepository.getActiveKioskModeExternalId() to component.kioskRepository.getActiveKioskModeLocalPassword()
    }

    /** J22: the kiosk modes are listed; one with its own password starts at once, one without asks to set a password first. */
    @Test
    fun kioskModesAreListedAndStartedWithTheirPassword() {
        val (host, list) = openList()
        assertEquals("Scanning", list.card("VIP desk").findViewById<TextView>(R.id.featuresTv).text)
        assertEquals("General admission, VIP, Speaker", list.card("Self check-in").findViewById<TextView>(R.id.ticketTypeTv).text)

        list.card("VIP desk").findViewById<View>(R.id.cardContainer).performClick()
        val started = idleUntil { shadowOf(host).nextStartedActivity }
        assertEquals(KioskActivity::class.java.name, started.component!!.className)
        assertTrue(host.isFinishing)
        assertEquals("km-vip-desk" to "", stored())

        val (host2, list2) = openList()
        list2.card("Self check-in").findViewById<View>(R.id.cardContainer).performClick()
        val dialog = idleUntil { (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing } }
        ShadowLooper.idleMainLooper()
        dialog.findViewById<EditText>(R.id.passwordEt)!!.setText("1111")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(KioskActivity::class.java.name, idleUntil { shadowOf(host2).nextStartedActivity }.component!!.className)
        assertEquals("km-self-checkin" to "1111", stored())
    }
}
