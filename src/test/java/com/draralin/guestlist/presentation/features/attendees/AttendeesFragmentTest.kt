package com.draralin.guestlist.presentation.features.attendees

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.common.ui.views.CheckInButton
import com.draralin.guestlist.presentation.features.main.MainActivity
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity.ScanResultState
import app.attendees.tasks.checkInAttendeeCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.SignedIn
import testing.StandIns
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class AttendeesFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /** The main screen (it opens on the attendee list) once the sync has downloaded the seed's attendees (the blocked and refunded ones are not listed). */
    private fun attendeeList(): Pair<MainActivity, AttendeesFragment> {
        val main = SignedIn.launchMain()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment
        val list = host.childFragmentManager.primaryNavigationFragment as AttendeesFragment
        waitUntil { list.attendeeAdapter.itemCount == 10 }
        return main to list
    }

    private fun row(list: AttendeesFragment, name: String): View {
        val position = list.attendeeAdapter.attendees.indexOfFirst { it.fullName == name }
        list.binding.rvAttendeeList.scrollToPosition(position)
        SignedIn.idle(2)
        return list.binding.rvAttendeeList.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun status(list: AttendeesFragment, name: String) =
        row(list, name).findViewById<android.widget.TextView>(R.id.tvCheckInStatus).text.toString()

    /** The list shows the event and its attendees; the app-bar search narrows it. */
    @Test
    fun theListShowsTheEventAndItsAttendeesAndTheSearchNarrowsIt() {
        val (main, list) = attendeeList()
        assertEquals("Harbour Tech Expo 2027", list.binding.tvEventName.text.toString())
        assertEquals("Checked in", status(list, "Daniel Okafor"))
        main.searchView.setQuery("lindqvist", false)
        waitUntil { list.attendeeAdapter.itemCount == 1 }
        assertEquals("Emma Lindqvist", list.attendeeAdapter.attendees.single().fullName)
        main.searchView.setQuery("nobody-here", false)
        waitUntil { list.binding.includeNoAttendeesFromSearch.root.visibility == View.VISIBLE }
    }

    /** A row checks its attendee in and out; blocked and refunded codes, taken the same way (by barcode), are refused with their screens. */
    @Test
    fun aRowChecksInAndOutAndBlockedAndRefundedAreRefused() {
        // With auto-print on and no printer the print path waits; the setting is stored, so it is put back after.
        runBlocking { SignedIn.component.updateAutoPrintEventSetting()(false) }
        try {
            checkInAndOutAndRefusals()
        } finally {
            runBlocking { SignedIn.component.updateAutoPrintEventSetting()(true) }
        }
    }

    private fun checkInAndOutAndRefusals() {
        val (main, list) = attendeeList()
        row(list, "Emma Lindqvist").findViewById<CheckInButton>(R.id.checkInBt).performClick()
        waitUntil { status(list, "Emma Lindqvist") == "Checked in" }
        row(list, "Emma Lindqvist").findViewById<CheckInButton>(R.id.checkInBt).performClick()
        waitUntil { status(list, "Emma Lindqvist") == "Checked out" }

        for ((barcode, state) in listOf(
            "HTE-0007" to ScanResultState.ATTENDEE_BLOCKED,
            "HTE-0008" to ScanResultState.ATTENDEE_HAS_REFUNDED_TICKET
        )) {
            list.viewModel.checkInAttendeeCoroutine(barcode)
            var started = shadowOf(main).nextStartedActivity
            waitUntil {
                started = started ?: shadowOf(main).nextStartedActivity
                started?.component?.className == ScanResultActivity::class.java.name
            }
            assertEquals(state, started!!.getSerializableExtra("state"))
        }
    }
}
