package com.draralin.guestlist.presentation.features.attendeeDetails.preview

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.presentation.common.ui.views.BadgePreviewView
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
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

@RunWith(RobolectricTestRunner::class)
class BadgePreviewFragmentTest {
    private val output: File = Files.createTempDirectory("badges").toFile()

    @Before
    fun setUp() {
        StandIns.start()
        System.setProperty("printer.output.dir", output.path)
        shadowOf(SignedIn.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Waits, letting the main looper's clock run: a badge is captured a moment after its page has loaded. */
    private fun <T : Any> timedUntil(condition: () -> T?) = idleUntil(30_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        condition()
    }

    /** The main screen with the attendee selected (as a row tap does) and the badge preview dialog open on it, its badges shown. */
    private fun openPreview(barcode: String): BadgePreviewFragment {
        val main = SignedIn.launchMain()
        val attendee = idleUntil { runBlocking { component.attendeeRepository.getAttendeeFlow(barcode).first() } }
        component.selectAttendeeDetailsUseCase()(attendee)
        val preview = BadgePreviewFragment()
        preview.show(main.supportFragmentManager, null)
        timedUntil {
            preview.view?.findViewById<BadgePreviewView>(R.id.viewBadgePreview)?.badgesRecyclerView
                ?.takeIf { it.visibility == View.VISIBLE && (it.adapter as RecyclerView.Adapter<*>).itemCount > 0 }
        }
        return preview
    }

    /** J20: a signed-in user with a label printer connected previews an attendee's badge and prints it; the printer saves it. */
    @Test
    fun previewAnAttendeesBadgeAndPrintIt() {
        runBlocking {
            component.addPrinterManuallyUseCase()(PrinterBrand("Brother", BrandType.BROTHER), "127.0.0.1", "", "QL-820NWB")
        }
        val preview = openPreview("HTE-0003")
        preview.requireView().findViewById<View>(R.id.btnPrint).performClick()
        timedUntil { output.listFiles()!!.firstOrNull { it.name.endsWith(".png") } }
    }

    /** With no printer connected, the print from the preview fails and the main screen says so; nothing is printed. */
    @Test
    fun withNoPrinterConnectedThePrintFailureIsShown() {
        val preview = openPreview("HTE-0003")
        preview.requireView().findViewById<View>(R.id.btnPrint).performClick()
        val failed = timedUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals("Printing failed", failed.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(0, output.listFiles()!!.size)
    }
}
