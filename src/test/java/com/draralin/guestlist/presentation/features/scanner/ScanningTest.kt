package com.draralin.guestlist.presentation.features.scanner

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.core.app.ApplicationProvider
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.state.states.AuthState
import com.draralin.guestlist.presentation.features.login.LoginActivity
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity.ScanResultState
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.StandIns
import testing.component
import testing.signInAndDownload
import testing.showToCamera
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class ScanningTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun grantCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        System.clearProperty(ProcessCameraProvider.IMAGE_SETTING)
    }

    /** The sign-in screen's scan button opens the scanner in LOGIN mode. */
    private fun openLoginScanner(): LoginActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        activity.findViewById<View>(R.id.barCodeBt).performClick()
        waitUntil { activity.findViewById<View?>(R.id.flashBt)?.isShown == true }
        return activity
    }

    /** Pointing the camera at the event's QR code signs in. */
    @Test
    fun scanningTheEventCodeSignsIn() {
        openLoginScanner()
        showToCamera("EXPO27")
        waitUntil { component.authorizedStateMutableStore.value == AuthState.AuthorizedState.AuthorizedAttendee }
    }

    /** Error path: a code no check-in area has shows the error dialog; scanning goes on after it. */
    @Test
    fun aWrongEventCodeShowsTheErrorDialog() {
        openLoginScanner()
        showToCamera("NOT-AN-EVENT")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals("No check-in area matches this code.", message)
        assertTrue(component.authorizedStateMutableStore.value != AuthState.AuthorizedState.AuthorizedAttendee)
    }

    /** The flash button lights the back camera's torch; switching lens binds the front camera, which has none. */
    @Test
    fun flashAndLensSwitchActOnTheCamera() {
        val activity = openLoginScanner()
        val device = ProcessCameraProvider.device
        activity.findViewById<View>(R.id.flashBt).performClick()
        waitUntil { device.boundCamera?.torch?.value == TorchState.ON }
        activity.findViewById<View>(R.id.switchCameraBt).performClick()
        waitUntil { device.boundCamera?.lens == CameraSelector.LENS_FACING_FRONT }
        waitUntil { activity.findViewById<View>(R.id.flashBt).visibility == View.GONE }
    }

    /** Signed in with the event's data downloaded, as the main screen leaves it; the attendee scanner opened. */
    private fun openAttendeeScanner(): ActivityController<AttendeeScanningActivity> {
        signInAndDownload()
        // Auto-print off (the event settings' switch): no printer is connected here.
        runBlocking { component.updateAutoPrintEventSetting()(false) }
        GlobalScope.launch { component.subscribeOnEventChangesUseCase()() }
        return Robolectric.buildActivity(AttendeeScanningActivity::class.java).setup()
    }

    /** Shows [code] to the camera and returns the state of the result screen that opens. */
    private fun scan(controller: ActivityController<AttendeeScanningActivity>, code: String): ScanResultState {
        controller.pause().resume()
        showToCamera(code)
        var started: Intent? = null
        waitUntil {
            started = shadowOf(app).nextStartedActivity
            started?.component?.className == ScanResultActivity::class.java.name
        }
        System.clearProperty(ProcessCameraProvider.IMAGE_SETTING)
        return started!!.getSerializableExtra("state") as ScanResultState
    }

    /** The event settings outlive a test in this process: auto-print goes back to its default. */
    @After
    fun autoPrintBackOn() = runBlocking { component.updateAutoPrintEventSetting()(true) }

    /** Staff scan attendee codes to check them in and out; the result screen shows the outcome. */
    @Test
    fun scanningChecksAttendeesInAndOut() {
        val controller = openAttendeeScanner()
        assertEquals(ScanResultState.CHECKED_IN, scan(controller, "v2|HTE-0012"))
        controller.get().findViewById<View>(R.id.checkInOutBt).performClick()
        assertEquals(ScanResultState.CHECKED_OUT, scan(controller, "v2|HTE-0012"))
        val result = Robolectric.buildActivity(
            ScanResultActivity::class.java,
            Intent(app, ScanResultActivity::class.java).putExtra("state", ScanResultState.CHECKED_IN)
        ).setup().get()
        assertEquals("Checked in", result.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    /** Rules: invalid, unknown, blocked, refunded and already checked-in codes are told apart. */
    @Test
    fun refusedCodesAreToldApart() {
        val controller = openAttendeeScanner()
        assertEquals(ScanResultState.INVALID_BARCODE, scan(controller, "v3|not.a.signed-token"))
        assertEquals(ScanResultState.INVALID_BARCODE, scan(controller, "no version"))
        assertEquals(ScanResultState.INVALID_BARCODE, scan(controller, "v2|NOBODY-1"))
        assertEquals(ScanResultState.ATTENDEE_BLOCKED, scan(controller, "v2|HTE-0007"))
        assertEquals(ScanResultState.ATTENDEE_HAS_REFUNDED_TICKET, scan(controller, "v2|HTE-0008"))
        assertEquals(ScanResultState.ALREADY_SCANNED, scan(controller, "v2|HTE-0004"))
    }

    /** The camera options sheet switches to the front camera and back. */
    @Test
    fun cameraOptionsSwitchLens() {
        val activity = openAttendeeScanner().get()
        val device = ProcessCameraProvider.device
        activity.findViewById<View>(R.id.switchCameraBt).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.frontCameraBt) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.frontCameraBt).performClick()
        waitUntil { device.boundCamera?.lens == CameraSelector.LENS_FACING_FRONT }
    }
}
