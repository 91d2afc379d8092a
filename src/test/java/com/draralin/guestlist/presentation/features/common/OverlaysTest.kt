/*
 * Tests the overlay NavHostFragment in the main activity, which shows the badge-print step and the
 * check-in result after a check-in from the attendee list. checkInFromRow finds a named attendee's
 * row and clicks its check-in button; each test then watches the overlay host's page or its
 * destination changes. Auto-print is a stored event setting shared across tests, so the first test
 * turns it off and puts it back in finally. The second test connects a NetworkPrinter and counts
 * the badges it receives.
 */
package com.draralin.guestlist.presentation.features.common

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.presentation.common.ui.views.CheckInButton
import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment
import com.draralin.guestlist.presentation.features.main.MainActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import printerdevice.NetworkPrinter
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

    /**
     * The overlay is a NavHostFragment under R.id.overlay; the overlay being shown is its primary
     * navigation page.
     */
    private fun overlay(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.overlay) as NavHostFragment

    private fun checkInFromRow(main: MainActivity, name: String) {
        val list = (main.supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as AttendeesFragment
        // indexOfFirst gives -1 while the name is missing; takeIf turns that into null, so the
        // wait goes on until the adapter holds the attendee.
        val row = idleUntil { list.attendeeAdapter.attendees.indexOfFirst { it.fullName == name }.takeIf { it >= 0 } }
        list.binding.rvAttendeeList.scrollToPosition(row)
        // A scrolled-to row gets its view holder only once the looper has run, so the holder is
        // waited for too.
        idleUntil { list.binding.rvAttendeeList.findViewHolderForAdapterPosition(row) }
            .itemView.findViewById<CheckInButton>(R.id.checkInBt).performClick()
    }

    /** Checking a seed attendee in from its row shows the success overlay with their name, which then goes away. */
    @Test
    fun aRowCheckInShowsTheSuccessOverlayWithTheName() {
        // With auto-print on and no printer the check-in waits in the print step; the setting is stored, so it is put back.
        runBlocking { SignedIn.component.updateAutoPrintEventSetting()(false) }
        try {
            val main = SignedIn.launchMain()
            checkInFromRow(main, "Farid Haddad")
            // The wait ends once the overlay host's primary page is a CheckInResultFragment.
            val result = idleUntil { overlay(main).childFragmentManager.primaryNavigationFragment as? CheckInResultFragment }
            assertEquals(View.VISIBLE, main.binding.overlay.visibility)
            assertEquals("Farid Haddad", result.requireView().findViewById<TextView>(R.id.tvAttendeeFullName).text.toString())
            assertEquals("Exhibitor", result.requireView().findViewById<TextView>(R.id.tvRegistrationType).text.toString())
            // Moving the looper's clock on by RESULT_DISPLAY_MILLIS must be enough for the overlay
            // to hide again.
            ShadowLooper.idleMainLooper(CheckInResultFragment.RESULT_DISPLAY_MILLIS, TimeUnit.MILLISECONDS)
            assertEquals(View.GONE, main.binding.overlay.visibility)
        } finally {
            runBlocking { SignedIn.component.updateAutoPrintEventSetting()(true) }
        }
    }

    /** With auto-print on and the stand-in network printer connected: the badge-print overlay shows while the badge prints, then the result. */
    @Test
    fun withAutoPrintTheBadgePrintOverlayShowsThenTheResult() {
        shadowOf(SignedIn.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The port is not fixed here; the printer setup reads it back from printer.port.
        val printer = NetworkPrinter(0).start()
        try {
            val main = SignedIn.launchMain()
            val gateway = PrinterBrand(BrandType.DRARALIN_GATEWAY.name, BrandType.DRARALIN_GATEWAY)
            // The gateway printer is added with the listening port and an empty model.
            runBlocking { SignedIn.component.addPrinterManuallyUseCase()(gateway, "127.0.0.1", printer.port.toString(), "") }
            val seen = mutableListOf<Int>()
            // The listener is added before the check-in so that no destination is missed; it
            // records every destination in order, repeats included.
            overlay(main).navController.addOnDestinationChangedListener { _, destination, _ -> seen += destination.id }
            checkInFromRow(main, "Keiko Tanaka")
            // The print step waits its animation time on the main looper, whose clock moves only when told.
            idleUntil(30_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); seen.takeIf { R.id.start_check_in_result in it } }
            // Empty-overlay entries and repeats are dropped; the badge-print page must come before
            // the result page, and exactly one print must reach the printer.
            assertEquals(listOf(R.id.start_badge_print, R.id.start_check_in_result), seen.filter { it != R.id.overlayEmpty }.distinct())
            assertEquals(1, printer.printed.size)
        } finally {
            // Stopped in finally, so a failed assertion does not leave the printer listening.
            printer.stop()
        }
    }
}
