/*
 * Signs in with the downloaded seed event, opens the segments item from the main screen's drawer,
 * and reads the Compose text nodes to check the day-grouped list, the room filter and the check-in
 * a tap starts. StandIns start once for the class, before the test signs in.
 */
package com.draralin.guestlist.presentation.features.segments

import android.view.Gravity
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.segments.scan.SegmentCheckInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.ComposeNodes
import testing.SignedIn
import testing.StandIns
import testing.signInAndDownload

/**
 * The tall h1600dp screen lets the text-node assertions find all four segments and both day
 * headers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SegmentsFragmentTest {
    companion object {
        /**
         * Titles used to filter the screen's texts down to segment rows, ignoring filters and
         * times.
         */
        val SEGMENTS = setOf("Opening keynote", "Robotics hands-on lab", "Logistics panel", "Closing session")

        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /** The drawer's segments item lists the seed segments by day and hour, filtered by room; a tap opens the segment's check-in. */
    @Test
    fun segmentsByDayFilteredByRoomOpenTheirCheckIn() {
        signInAndDownload()
        val main = SignedIn.launchMain()
        main.binding.dlMain.openDrawer(Gravity.START)
        main.binding.mainNavigationView.menu.performIdentifierAction(R.id.nav_segments, 0)
        SignedIn.idle()
        val root = main.window.decorView
        val texts = ComposeNodes.texts(root)
        // Keeping date headers and titles in screen order checks the grouping and the order within
        // each day.
        assertEquals(
            listOf("Mar 10, 2027", "Opening keynote", "Robotics hands-on lab", "Mar 11, 2027", "Logistics panel", "Closing session"),
            texts.filter { it.startsWith("Mar ") || it in SEGMENTS }
        )
        assertTrue(texts.containsAll(listOf("Sessions", "All rooms", "Main hall", "Workshop room", "9:00 AM", "2:00 PM")))

        ComposeNodes.click(root, "Workshop room")
        // The filter keeps only that room's two segments; choosing "All rooms" restores all four.
        assertEquals(listOf("Robotics hands-on lab", "Closing session"), ComposeNodes.texts(root).filter { it in SEGMENTS })
        ComposeNodes.click(root, "All rooms")
        assertEquals(4, ComposeNodes.texts(root).count { it in SEGMENTS })

        ComposeNodes.click(root, "Robotics hands-on lab")
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SegmentCheckInActivity::class.java.name, next.component!!.className)
        // SegmentCheckInActivity is opened with the segment's id under "segment_id".
        assertEquals("si-robotics-lab", next.getStringExtra("segment_id"))
    }
}
