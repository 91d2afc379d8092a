package com.draralin.guestlist.presentation.features.segments

import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.createGraph
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.get
import com.draralin.guestlist.android.R
import android.content.ComponentName
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.ComposeNodes
import testing.StandIns
import testing.signInAndDownload

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SegmentsFragmentTest {
    companion object {
        val SEGMENTS = setOf("Opening keynote", "Robotics hands-on lab", "Logistics panel", "Closing session")
        const val CHECK_IN_ACTIVITY = "com.draralin.guestlist.presentation.features.segments.scan.SegmentCheckInActivity"
    }

    private fun open(): FragmentActivity {
        StandIns.start()
        signInAndDownload()
        val activity = Robolectric.buildActivity(com.draralin.guestlist.presentation.features.login.LoginActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = 1) {
            destination(FragmentNavigatorDestinationBuilder(provider[FragmentNavigator::class], 1, SegmentsFragment::class))
            addDestination(provider[ActivityNavigator::class].createDestination().apply {
                id = R.id.openSegmentScanning
                setComponentName(ComponentName(activity, CHECK_IN_ACTIVITY))
            })
        }
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** J27: the seed segments by day and hour, filtered by room; a tap opens the segment's check-in. */
    @Test
    fun segmentsByDayFilteredByRoomOpenTheirCheckIn() {
        val activity = open()
        val root = activity.window.decorView
        val texts = ComposeNodes.texts(root)
        assertEquals(
            listOf("Mar 10, 2027", "Opening keynote", "Robotics hands-on lab", "Mar 11, 2027", "Logistics panel", "Closing session"),
            texts.filter { it.startsWith("Mar ") || it in SEGMENTS }
        )
        assertTrue(texts.containsAll(listOf("Sessions", "All rooms", "Main hall", "Workshop room", "9:00 AM", "2:00 PM")))

        ComposeNodes.click(root, "Workshop room")
        val filtered = ComposeNodes.texts(root)
        assertEquals(listOf("Robotics hands-on lab", "Closing session"), filtered.filter { it in SEGMENTS })
        ComposeNodes.click(root, "All rooms")
        assertEquals(4, ComposeNodes.texts(root).count { it in SEGMENTS })
        ComposeNodes.click(root, "Workshop room")

        ComposeNodes.click(root, "Robotics hands-on lab")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CHECK_IN_ACTIVITY, next.component!!.className)
        assertEquals("si-robotics-lab", next.getStringExtra("segment_id"))
    }
}
