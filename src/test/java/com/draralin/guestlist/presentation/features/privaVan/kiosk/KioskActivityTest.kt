package com.draralin.guestlist.presentation.features.privaVan.kiosk

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.kiosk.KioskEvent
import app.kiosk.postcheckin.StillHereTask
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import com.google.android.material.textfield.TextInputLayout
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import printerdevice.NetworkPrinter
import testing.StandIns
import testing.component
import testing.idleUntil
import testing.showToCamera
import testing.signInAndDownload

@RunWith(RobolectricTestRunner::class)
class KioskActivityTest {
    @Before
    fun setUp() {
        StandIns.start()
        System.setProperty("printer.output.dir", Files.createTempDirectory("kiosk-badges").toString())
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        signInAndDownload()
    }

    /** Makes the mode the active one with its local password (as the kiosk list does) and opens the kiosk. */
    private fun startKiosk(modeId: String, localPassword: String = ""): KioskActivity {
        runBlocking {
            component.storeActiveKioskModeExternalIdUseCase()(modeId)
            component.storeActiveKioskModeLocalPasswordUseCase()(localPassword)
        }
        val activity = Robolectric.buildActivity(KioskActivity::class.java).setup().get()
        idleUntil { activity.kioskViewModel.kioskMode.value }
        return activity
    }

    private fun isCheckedIn(barcode: String) =
        runBlocking { component.attendeeRepository.getAttendeeFlow(barcode).first() }!!.isCheckedIn

    /** Waits for the page, letting the kiosk's timed steps (print animation delay, countdowns) run. */
    private fun KioskActivity.waitForPage(id: Int) = idleUntil {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        navController.currentDestination?.id?.takeIf { it == id }
    }

    private fun KioskActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun KioskActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Types a password into the open password dialog and presses its positive button. */
    private fun enterPassword(password: String): AlertDialog {
        val dialog = idleUntil { (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing } }
        ShadowLooper.idleMainLooper()
        dialog.findViewById<EditText>(R.id.passwordEt)!!.setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        return dialog
    }

    private fun AlertDialog.error() = findViewById<TextInputLayout>(R.id.passwordTil)!!.error?.toString()

    /** From the welcome page of the search-only mode, searches the text and taps the first result. */
    private fun KioskActivity.searchAndSelect(text: String) {
        click(R.id.startBt)
        waitForPage(R.id.kioskSearchAttendee)
        findViewById<EditText>(R.id.searchEt).setText(text)
        val results = findViewById<RecyclerView>(R.id.searchResultRv)
        idleUntil { results.findViewHolderForAdapterPosition(0) }.itemView.performClick()
    }

    /** The welcome page as the mode sets it; leaving takes the password and goes back to the kiosk list. */
    @Test
    fun welcomePageShowsTheModeAndLeavingTakesThePassword() {
        val activity = startKiosk("km-vip-desk")
        activity.waitForPage(R.id.kioskWelcomeFragment)
        val html = shadowOf(activity.findViewById<WebView>(R.id.welcomeWebView)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("<h1>VIP desk</h1>") && html.contains("<html>"))
        assertEquals(0xFF1D1D1D.toInt(), (activity.findViewById<View>(R.id.backgroundLayout).background as ColorDrawable).color)

        activity.findViewById<Toolbar>(R.id.toolbar).children.filterIsInstance<ImageButton>().first().performClick()
        val dialog = enterPassword("1357")
        assertEquals("Wrong password", dialog.error())
        assertTrue(dialog.isShowing && !activity.isFinishing)

        enterPassword("2468")
        idleUntil { activity.isFinishing.takeIf { it } }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.draralin.guestlist.presentation.features.main.MainActivity", next.component!!.className)
        assertTrue(next.getBooleanExtra("is_open_kiosk_modes", false))
        assertEquals("", runBlocking { component.kioskRepository.getActiveKioskModeExternalId() })
    }

    /** A guest finds their registration by name, and the mode allows their ticket type: their details to confirm. */
    @Test
    fun guestFindsTheirRegistrationBySearching() {
        val activity = startKiosk("km-self-checkin", "1111")
        activity.searchAndSelect("emma")
        activity.waitForPage(R.id.kioskConfirmAttendeeInfo)
        assertEquals("Emma Lindqvist", activity.text(R.id.fullNameTv))
        assertEquals("emma.lindqvist@example.com", activity.text(R.id.emailTv))
    }

    /** In a mode that scans, a guest shows their ticket's code to the camera and goes on to their badge. */
    @Test
    fun guestFindsTheirRegistrationByScanning() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // the attendee list (AttendeesViewModel, not yet in the build) keeps the current event in its store
        component.mainCoroutineScope.launch { component.subscribeOnEventChangesUseCase()() }
        val activity = startKiosk("km-vip-desk")
        activity.click(R.id.startBt)
        activity.waitForPage(R.id.kioskScanning)
        showToCamera("V2|HTE-0001")
        // badge printing, which (no printer connected) ends on its error page
        activity.waitForPage(R.id.kioskBadgePrintError)
        assertEquals("Alice", activity.kioskViewModel.selectedAttendee.value!!.firstName)

        // a general admission ticket, which this mode does not allow: access denied, as when found by search
        activity.click(R.id.cancelBt)
        activity.waitForPage(R.id.kioskWelcomeFragment)
        activity.click(R.id.startBt)
        activity.waitForPage(R.id.kioskScanning)
        showToCamera("V2|HTE-0003")
        val refused = idleUntil { shadowOf(activity).nextStartedActivity }
        assertEquals(ScanResultActivity::class.java.name, refused.component!!.className)
        assertEquals(ScanResultActivity.ScanResultState.ACCESS_DENIED, refused.getSerializableExtra("state"))
        assertFalse(isCheckedIn("HTE-0003"))
    }

    /** Rules: a ticket type the mode does not allow is refused (access denied), a checked-in guest gets the post-check-in page. */
    @Test
    fun notAllowedTicketTypeIsRefusedAndAlreadyCheckedInIsToldApart() {
        val activity = startKiosk("km-self-checkin", "1111")
        activity.searchAndSelect("farid")
        val refused = idleUntil { shadowOf(activity).nextStartedActivity }
        assertEquals(ScanResultActivity::class.java.name, refused.component!!.className)
        assertEquals(R.id.kioskSearchAttendee, activity.navController.currentDestination!!.id)
        assertFalse(isCheckedIn("HTE-0006"))

        activity.findViewById<EditText>(R.id.searchEt).setText("bruno")
        val results = activity.findViewById<RecyclerView>(R.id.searchResultRv)
        idleUntil { results.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        activity.waitForPage(R.id.kioskPostCheckIn)
        assertEquals("Bruno Keller", activity.text(R.id.attendeeFullNameTv))
    }

    /** The guest confirms their details, is checked in and the final message counts down to the welcome page (auto-print off). */
    @Test
    fun confirmedGuestIsCheckedInAndTheFinalMessageCountsDown() {
        runBlocking { component.updateAutoPrintEventSetting()(false) }
        try {
            val activity = startKiosk("km-self-checkin", "1111")
            activity.searchAndSelect("liam")
            activity.waitForPage(R.id.kioskConfirmAttendeeInfo)
            activity.click(R.id.nextBt)
            activity.waitForPage(R.id.kioskFinalMessage)
            assertEquals("You're in!", activity.text(R.id.titleTv))
            assertEquals("Enjoy the expo.", activity.text(R.id.contentTv))
            assertEquals("Liam O'Brien", activity.text(R.id.subtitleTv))
            idleUntil { isCheckedIn("HTE-0012").takeIf { it } }
            ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
            activity.waitForPage(R.id.kioskWelcomeFragment)
        } finally {
            runBlocking { component.updateAutoPrintEventSetting()(true) }
        }
    }

    /** Connects the stand-in network printer (a print gateway on 127.0.0.1), as the printer list does. */
    private fun connectPrinter(): NetworkPrinter {
        val device = NetworkPrinter(0).start()
        runBlocking {
            component.addPrinterManuallyUseCase()(
                PrinterBrand("Gateway", BrandType.DRARALIN_GATEWAY), "127.0.0.1", device.port.toString(), ""
            )
        }
        return device
    }

    /** From the welcome page, a guest finds themselves, confirms and (auto-print on) their badge prints. */
    private fun KioskActivity.checkIn(name: String) {
        searchAndSelect(name)
        waitForPage(R.id.kioskConfirmAttendeeInfo)
        click(R.id.nextBt)
    }

    /** After check-in the guest reprints the badge, opens my details with the password, and "still here?" times out, also after a double tap on it. */
    @Test
    fun postCheckInReprintLockedDetailsAndStillHereTimeout() {
        val activity = startKiosk("km-self-checkin", "1111")
        val printer = connectPrinter()
        try {
            activity.checkIn("chiara")
            activity.waitForPage(R.id.kioskFinalMessage)
            assertEquals(1, printer.printed.size)
            ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
            activity.waitForPage(R.id.kioskWelcomeFragment)

            activity.searchAndSelect("chiara")
            activity.waitForPage(R.id.kioskPostCheckIn)
            assertEquals("Chiara", activity.findViewById<TextView>(R.id.firstName).text.toString())
            activity.click(R.id.badgeReprintActionView)
            activity.waitForPage(R.id.kioskWelcomeFragment)
            assertEquals(2, printer.printed.size)

            activity.searchAndSelect("chiara")
            activity.waitForPage(R.id.kioskPostCheckIn)
            activity.click(R.id.myDetailsActionView)
            assertEquals("Wrong password", enterPassword("0000").error())
            enterPassword("1111")
            activity.waitForPage(R.id.kioskConfirmAttendeeInfo)

            activity.click(R.id.nextBt)
            activity.waitForPage(R.id.kioskWelcomeFragment)
            assertEquals(3, printer.printed.size)
            activity.searchAndSelect("chiara")
            activity.waitForPage(R.id.kioskPostCheckIn)
            val page = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
                .fragments.filterIsInstance<KioskPostCheckInFragment>().single()
            StillHereTask(page.postCheckInViewModel).run()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertTrue(activity.findViewById<View>(R.id.areYouStillHereContainer).isShown)
            assertEquals("5", activity.text(R.id.countdownTv))
            // A double tap on "still here" keeps the inactivity timeout: the next one asks again.
            repeat(2) { page.binding.areYouStillHereContainer.actionBt.performClick() }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertFalse(activity.findViewById<View>(R.id.areYouStillHereContainer).isShown)
            StillHereTask(page.postCheckInViewModel).run()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertTrue(activity.findViewById<View>(R.id.areYouStillHereContainer).isShown)
            activity.waitForPage(R.id.kioskWelcomeFragment)
        } finally {
            printer.stop()
        }
    }

    /** Print error: with no printer the badge print ends on the error page; cancel goes back to welcome, retry prints once a printer is there. */
    @Test
    fun printErrorPageCancelsAndRetries() {
        val activity = startKiosk("km-self-checkin", "1111")
        activity.checkIn("ines")
        activity.waitForPage(R.id.kioskBadgePrintError)
        activity.click(R.id.cancelBt)
        activity.waitForPage(R.id.kioskWelcomeFragment)
        assertFalse(isCheckedIn("HTE-0009"))

        activity.checkIn("ines")
        activity.waitForPage(R.id.kioskBadgePrintError)
        val printer = connectPrinter()
        try {
            activity.click(R.id.retryBt)
            activity.waitForPage(R.id.kioskFinalMessage)
            assertEquals(2, printer.printed.size) // a speaker's standard and VIP badges
            idleUntil { isCheckedIn("HTE-0009").takeIf { it } }
        } finally {
            printer.stop()
        }
    }
}
