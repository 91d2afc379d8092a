package com.draralin.guestlist.presentation.features.segments.scan

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningFragment
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity.ScanResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.draralin.guestlist.presentation.features.segments.keynoteInfoDialog.KeynoteInfoDialogFragment
import testing.ComposeNodes
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import testing.StandIns
import testing.showToCamera
import testing.component
import kotlinx.coroutines.launch
import testing.signInAndDownload

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SegmentCheckInActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    private fun open(segmentId: String): ActivityController<SegmentCheckInActivity> {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        signInAndDownload()
        // the attendee list (AttendeesViewModel, not yet in the build) keeps the current event in its store
        component.mainCoroutineScope.launch { component.subscribeOnEventChangesUseCase()() }
        val intent = Intent(app, SegmentCheckInActivity::class.java).putExtra("segment_id", segmentId)
        return Robolectric.buildActivity(SegmentCheckInActivity::class.java, intent).setup().also { ShadowLooper.idleMainLooper() }
    }

    /** The result screen opened for the code the camera sees; the check-in screen then comes back to the front. */
    private fun scan(controller: ActivityController<SegmentCheckInActivity>, code: String): ScanResultState? {
        showToCamera(code)
        val deadline = System.currentTimeMillis() + 10_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            next = shadowOf(controller.get()).nextStartedActivity
        }
        System.clearProperty("camera.image")
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(ScanResultActivity::class.java.name, next!!.component!!.className)
        @Suppress("DEPRECATION")
        return next.getSerializableExtra("state") as ScanResultState?
    }

    /** Shows the camera a code that opens no result screen, until the scanner has taken it. */
    private fun showUnanswered(controller: ActivityController<SegmentCheckInActivity>, code: String) {
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.segment_check_in_content)!!
        val scanner = (host.childFragmentManager.primaryNavigationFragment as BarcodeScanningFragment).viewModel
        showToCamera(code)
        val deadline = System.currentTimeMillis() + 10_000
        while (scanner.isScanning && System.currentTimeMillis() < deadline) Thread.sleep(20)
        System.clearProperty("camera.image")
    }

    /** Whether the Compose content shows the text within a few seconds (the check-in is written off the main thread). */
    private fun shows(root: android.view.View, text: String): Boolean {
        val deadline = System.currentTimeMillis() + 5_000
        while (text !in ComposeNodes.texts(root) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return text in ComposeNodes.texts(root)
    }

    private fun text(controller: ActivityController<SegmentCheckInActivity>, id: Int) =
        controller.get().findViewById<TextView>(id)!!.text.toString()

    /** Scanning into a segment with a capacity registers through the server, then checks out. */
    @Test
    fun checkInAndOutByScanning() {
        val controller = open("si-robotics-lab")
        assertEquals("Robotics hands-on lab", text(controller, R.id.segmentName))
        assertEquals(listOf("2", "3"), listOf(text(controller, R.id.registeredValueTv), text(controller, R.id.capacityValueTv)))

        assertEquals(ScanResultState.CHECKED_IN, scan(controller, "V2|HTE-0005"))
        assertEquals("3", text(controller, R.id.registeredValueTv))
        assertEquals("1", text(controller, R.id.checkedInValueTv))

        // the toggle switches to check-out
        controller.get().findViewById<TextView>(R.id.checkOut)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ScanResultState.CHECKED_OUT, scan(controller, "V2|HTE-0005"))
        assertEquals("0", text(controller, R.id.checkedInValueTv))
    }

    /** The rules: a full room, a registered attendee's second scan, a ticket type the segment is not open to, offline;
     *  a code no attendee holds and one the reader refuses change nothing, and the next code is read; a rotation keeps one result a scan. */
    @Test
    fun refusalsFullRoomRepeatedScanNotAllowedAndOffline() {
        val controller = open("si-robotics-lab")
        showUnanswered(controller, "V2|NOBODY-1")
        // two seats taken in the seed and the one taken by the check-in test fill the room
        assertEquals(ScanResultState.FULL_ROOM, scan(controller, "V2|HTE-0010"))
        showUnanswered(controller, "RMF-999")
        // a registered attendee needs no seat; a second scan is refused
        assertEquals(ScanResultState.CHECKED_IN, scan(controller, "V2|HTE-0002"))
        assertEquals(ScanResultState.ALREADY_SCANNED, scan(controller, "V2|HTE-0002"))
        // the segment is open to VIP and Speaker tickets only; after a rotation a scan opens one result screen
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(ScanResultState.ACCESS_DENIED, scan(controller, "V2|HTE-0003"))
        assertNull(shadowOf(controller.get()).nextStartedActivity)

        val connectivity = controller.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(ScanResultState.DEVICE_OFFLINE, scan(controller, "V2|HTE-0009"))
    }

    /** The search lists the segment's registered attendees by name; each is checked in and out by hand. */
    @Test
    fun searchChecksAnAttendeeInAndOutByHand() {
        val controller = open("si-panel")
        controller.get().findViewById<android.view.View>(R.id.searchBt)!!.performClick()
        val root = controller.get().window.decorView
        val texts = ComposeNodes.texts(root)
        assertTrue(texts.containsAll(listOf("Alice Moreau", "Daniel Okafor")))
        assertFalse("Bruno Keller" in texts)

        ComposeNodes.enterText(root, "Daniel")
        assertEquals(listOf("Daniel Okafor"), ComposeNodes.texts(root).filter { it.endsWith(" Okafor") || it.endsWith(" Moreau") })
        ComposeNodes.click(root, "Check in")
        assertTrue(shows(root, "Checked in"))
        ComposeNodes.click(root, "Check out")
        assertTrue(shows(root, "Checked out"))
    }

    /** A search that finds nobody says so; the back key returns to the scanner. */
    @Test
    fun emptySearchSaysSoAndBackReturnsToTheScanner() {
        val controller = open("si-panel")
        controller.get().findViewById<android.view.View>(R.id.searchBt)!!.performClick()
        val root = controller.get().window.decorView
        ComposeNodes.enterText(root, "Xavier")
        assertTrue("No attendees found" in ComposeNodes.texts(root))
        controller.get().onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(controller.get().isFinishing)
        assertTrue(controller.get().findViewById<android.view.View>(R.id.searchBt)!!.isShown)
    }

    /** The keynote dialog over the segment's check-in shows the segment's name and closes. */
    @Test
    fun keynoteInfoShowsTheSegmentAndCloses() {
        val activity = open("si-keynote").get()
        val dialog = KeynoteInfoDialogFragment()
        dialog.show(activity.supportFragmentManager.beginTransaction().addToBackStack(null), "keynote")
        ShadowLooper.idleMainLooper()
        assertEquals("Opening keynote", dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
        dialog.requireView().findViewById<android.view.View>(R.id.closeBt).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("keynote"))
    }
}
