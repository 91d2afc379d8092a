package com.draralin.guestlist.presentation.features.common

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.common.ui.views.CheckInButton
import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.SignedIn
import testing.StandIns
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class OverlaysTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /** J16: checking a seed attendee in from its row shows the success overlay with their name, which then goes away. */
    @Test
    fun aRowCheckInShowsTheSuccessOverlayWithTheName() {
        // With auto-print on and no printer the check-in waits in the print step; the setting is stored, so it is put back.
        runBlocking { SignedIn.component.updateAutoPrintEventSetting()(false) }
        try {
            val main = SignedIn.launchMain()
            val list = (main.supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as AttendeesFragment
            val farid = idleUntil { list.attendeeAdapter.attendees.indexOfFirst { it.fullName == "Farid Haddad" }.takeIf { it >= 0 } }
            list.binding.rvAttendeeList.scrollToPosition(farid)
            idleUntil { list.binding.rvAttendeeList.findViewHolderForAdapterPosition(farid) }
                .itemView.findViewById<CheckInButton>(R.id.checkInBt).performClick()

            val overlay = main.supportFragmentManager.findFragmentById(R.id.overlay) as NavHostFragment
            val result = idleUntil { overlay.childFragmentManager.primaryNavigationFragment as? CheckInResultFragment }
            assertEquals(View.VISIBLE, main.binding.overlay.visibility)
            assertEquals("Farid Haddad", result.requireView().findViewById<TextView>(R.id.tvAttendeeFullName).text.toString())
            assertEquals("Exhibitor", result.requireView().findViewById<TextView>(R.id.tvRegistrationType).text.toString())
            ShadowLooper.idleMainLooper(CheckInResultFragment.RESULT_DISPLAY_MILLIS, TimeUnit.MILLISECONDS)
            assertEquals(View.GONE, main.binding.overlay.visibility)
        } finally {
            runBlocking { SignedIn.component.updateAutoPrintEventSetting()(true) }
        }
    }
}
