/*
 * Drives the badge print preview through the UI: a signed-in main screen, an attendee row, the
 * details drawer's registration page and its print preview button. Each test opens a new preview
 * with openPreview, presses Print, then watches either the main activity's overlay and the output
 * directory, or the failure dialog. setUp points printed output at a temporary directory through a
 * system property, so a print shows up as a PNG file there. timedUntil advances the main looper's
 * clock while it waits, because the badge capture waits on that clock.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails.preview

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.presentation.common.ui.views.BadgePreviewView
import com.draralin.guestlist.presentation.features.attendeeDetails.AttendeeDetailsContainerFragment
import com.draralin.guestlist.presentation.features.attendeeDetails.menu.AttendeeDetailsMenuFragment
import com.draralin.guestlist.presentation.features.attendeeDetails.registration.AttendeeRegistrationDetailsFragment
import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment
import com.draralin.guestlist.presentation.features.main.MainActivity
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.SignedIn
import testing.StandIns
import testing.component
import testing.idleUntil
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class BadgePreviewFragmentTest {
    /**
     * JUnit 4 creates one instance per test method, so each test gets its own empty directory; the
     * no-printer test counts on that when it expects zero files.
     */
    private val output: File = Files.createTempDirectory("badges").toFile()

    @Before
    fun setUp() {
        StandIns.start()
        // Set before anything is launched, so every print in this test is written to this
        // instance's directory.
        System.setProperty("printer.output.dir", output.path)
        // The storage write permission is granted on the application's shadow before the main
        // screen starts.
        shadowOf(SignedIn.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Waits, letting the main looper's clock run: a badge is captured a moment after its page has loaded. */
    private fun <T : Any> timedUntil(condition: () -> T?) = idleUntil(30_000) {
        // Each poll advances the main looper by 100 ms and then tests the condition; the wait ends
        // with the first non-null result.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        condition()
    }

    /**
     * A NavHostFragment's shown page is its child manager's primary navigation fragment, which is
     * null while nothing is shown.
     */
    private fun NavHostFragment.page(): Fragment? = childFragmentManager.primaryNavigationFragment

    /** From the main screen: the attendee's row, the registration page of the details drawer, its print preview button; the dialog once its badges are shown. */
    private fun openPreview(name: String): BadgePreviewFragment {
        val main = SignedIn.launchMain()
        val list = (main.supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment).page() as AttendeesFragment
        // All ten listed attendees must be in the adapter before the row index is looked up.
        waitUntil { list.attendeeAdapter.itemCount == 10 }
        val position = list.attendeeAdapter.attendees.indexOfFirst { it.fullName == name }
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // is scrolled and the looper idled first.
        list.binding.rvAttendeeList.scrollToPosition(position)
        SignedIn.idle(2)
        list.binding.rvAttendeeList.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.llAttendeeInfo).performClick()
        val drawer = main.supportFragmentManager.findFragmentById(R.id.slideModalFragmentContainer) as NavHostFragment
        // The container counts only once its view exists, because its child NavHostFragment is
        // looked up on the next line.
        val container = timedUntil { (drawer.page() as? AttendeeDetailsContainerFragment)?.takeIf { it.view != null } }
        val pages = container.childFragmentManager.findFragmentById(R.id.attendeeDetailsContent) as NavHostFragment
        val menu = timedUntil { (pages.page() as? AttendeeDetailsMenuFragment)?.view?.findViewById<RecyclerView>(R.id.rvAttendeeDetails) }
        // Menu position 1 is the entry that opens the registration page, which the next line waits
        // for.
        timedUntil { menu.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        timedUntil { (pages.page() as? AttendeeRegistrationDetailsFragment)?.view }.findViewById<View>(R.id.btnPrintPreview).performClick()
        // The preview is searched among all fragments of the pages host's child manager, not taken
        // as its primary page.
        val preview = timedUntil { pages.childFragmentManager.fragments.filterIsInstance<BadgePreviewFragment>().firstOrNull() }
        // Returns only once the badge list is visible and holds at least one item, so callers
        // press Print on a loaded preview.
        timedUntil {
            preview.view?.findViewById<BadgePreviewView>(R.id.viewBadgePreview)?.badgesRecyclerView
                ?.takeIf { it.visibility == View.VISIBLE && (it.adapter as RecyclerView.Adapter<*>).itemCount > 0 }
        }
        return preview
    }

    /** A signed-in user with a label printer connected previews an attendee's badge and prints it; the printer saves it, and the "Printing badge" overlay goes once it is printed. */
    @Test
    fun previewAnAttendeesBadgeAndPrintIt() {
        runBlocking {
            // A Brother printer is added by hand before the preview opens, with an empty port and
            // a named model.
            component.addPrinterManuallyUseCase()(PrinterBrand("Brother", BrandType.BROTHER), "127.0.0.1", "", "QL-820NWB")
        }
        val preview = openPreview("Chiara Rossi")
        val overlay = (preview.requireActivity() as MainActivity).binding.overlay
        preview.requireView().findViewById<View>(R.id.btnPrint).performClick()
        // The three waits run in order: the overlay must show, then a PNG must appear in the
        // output directory, then the overlay must be gone.
        timedUntil { overlay.takeIf { it.visibility == View.VISIBLE } }
        timedUntil { output.listFiles()!!.firstOrNull { it.name.endsWith(".png") } }
        timedUntil { overlay.takeIf { it.visibility == View.GONE } }
    }

    /** With no printer connected, the print from the preview fails and the main screen says so; nothing is printed. */
    @Test
    fun withNoPrinterConnectedThePrintFailureIsShown() {
        val preview = openPreview("Chiara Rossi")
        preview.requireView().findViewById<View>(R.id.btnPrint).performClick()
        // Only a showing AlertDialog counts; the latest dialog may also be a different type or
        // already closed.
        val failed = timedUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals("Printing failed", failed.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // This test's own directory is still empty, so no badge was written.
        assertEquals(0, output.listFiles()!!.size)
    }
}
