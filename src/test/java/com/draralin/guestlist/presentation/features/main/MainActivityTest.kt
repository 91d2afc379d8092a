package com.draralin.guestlist.presentation.features.main

import android.view.Gravity
import androidx.navigation.findNavController
import com.draralin.guestlist.android.R
import org.junit.Assert.assertEquals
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

    /** J1 resume and J5: a stored sign-in opens the main screen; the drawer moves between sections. */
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
}
