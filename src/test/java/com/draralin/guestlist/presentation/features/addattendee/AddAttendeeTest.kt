/*
 * Drives the walk-in registration flow in the main screen's overlay. Before each test, auto-print
 * is turned off, the form is opened from the add button and its web view must have loaded the
 * event's registration URL. The tests then play two parts: the page, by calling the "Android"
 * JavaScript bridge with an order summary, and the registration site, by posting form fields to
 * the host in the guestlist.server property. Syncing pulls data until the pending order in
 * pendingOrderMutableStore is matched by an attendee or is cleared by closing the form.
 */
package com.draralin.guestlist.presentation.features.addattendee

import addattendee.AddAttendeeState
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.draralin.guestlist.android.R
import app.models.AttendeeRecord
import java.net.HttpURLConnection
import java.net.URL
import com.draralin.guestlist.domain.models.addattendee.OrderSummary
import com.draralin.guestlist.domain.state.states.addattendee.PendingOrderState
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.draralin.guestlist.domain.state.states.CurrentEventState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.StandIns
import testing.component
import testing.idleUntil
import testing.SignedIn

@RunWith(RobolectricTestRunner::class)
class AddAttendeeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    private lateinit var fragment: AddAttendeeFragment
    private lateinit var overlay: FragmentContainerView

    @Before
    fun openForm() {
        // Set before launchMain so the main screen starts with auto-print off; autoPrintOn
        // restores it after each test.
        runBlocking { component.updateAutoPrintEventSetting()(false) }
        // The attendee list's add button opens the form in the main screen's overlay.
        val main = SignedIn.launchMain()
        overlay = main.binding.overlay
        // The add button is pressed only once the current event store holds an Event.
        idleUntil { component.currentEventStateMutableStore.value as? CurrentEventState.Event }
        main.findViewById<View>(R.id.btnAdd).performClick()
        // The form is the first child fragment of the overlay's NavHostFragment; idleUntil returns
        // it once the cast succeeds.
        fragment = idleUntil {
            overlay.getFragment<NavHostFragment>().childFragmentManager.fragments.firstOrNull() as? AddAttendeeFragment
        }
        // The page loads asynchronously, so this waits for a loaded URL before comparing it.
        idleUntil { shadowOf(fragment.binding.webview).lastLoadedUrl }
        assertEquals(
            "https://registration.example/widgets/registration/harbour-tech-expo-2027?widget_id=onsite",
            shadowOf(fragment.binding.webview).lastLoadedUrl,
        )
    }

    /** The auto-print setting outlives the test's app: back to its default. */
    @After
    fun autoPrintOn() = runBlocking { component.updateAutoPrintEventSetting()(true) }

    /** The page's part: the order completes and the page calls the app's bridge with its summary. */
    private fun completeOrder(orderSummaryJson: String) {
        // The web view exposes the bridge under the name "Android"; calling onRegistrationComplete
        // on it does what the page's script would.
        val bridge = shadowOf(fragment.binding.webview).getJavascriptInterface("Android")
        (bridge as AddAttendeeWebView.OrderSummaryBridge).onRegistrationComplete(orderSummaryJson)
        // Once the summary is accepted, the confirming view shows while the registration is
        // awaited.
        idleUntil { fragment.binding.confirming.takeIf { it.visibility == View.VISIBLE } }
    }

    /** The page's form sent to the registration site, which the server setting points at the stand-in. */
    private fun submitForm(fields: String): String {
        val page = URL(shadowOf(fragment.binding.webview).lastLoadedUrl)
        // page.file keeps only the path and query, for example
        // /widgets/registration/harbour-tech-expo-2027?widget_id=onsite, so the POST goes to that
        // path on the guestlist.server host; the fields are sent as written, already URL-encoded.
        val site = URL(System.getProperty("guestlist.server") + page.file)
        val connection = site.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(fields.toByteArray()) }
        // The site's response is the order summary JSON that completeOrder hands to the bridge.
        return connection.inputStream.use { String(it.readBytes()) }
    }

    /**
     * Repeats updateData until it returns 0 or less, so nothing is left waiting on the server.
     */
    private fun sync() = runBlocking { while (component.messagesRepository.updateData() > 0) Unit }

    /** The site registers the walk-in, the order completes, the registration arrives by sync and is checked in. */
    @Test
    fun walkInIsRegisteredAndCheckedIn() {
        val orderSummary = submitForm("first_name=Maya&last_name=Ortiz&email=maya.ortiz%40example.com")
        completeOrder(orderSummary)
        // The order slug is read from the pending order so the synced attendee can be matched to
        // it.
        val order = (component.pendingOrderMutableStore.value as PendingOrderState.PendingOrder).orderSummary.orderSlug
        // A completed order hides the web view.
        assertEquals(View.GONE, fragment.binding.webview.visibility)

        sync()
        // The synced attendee is checked in afterwards, so this polls until the record both exists
        // and has isCheckedIn set.
        val walkIn = idleUntil {
            component.realm.where(AttendeeRecord::class.java).equalTo("lastName", "Ortiz").findFirst()
                ?.takeIf { it.isCheckedIn }
        }
        assertEquals(order, walkIn.toAttendee().orderSlug)
        // The match clears the pending order and moves the page's state to Finished.
        idleUntil { component.pendingOrderMutableStore.value.takeIf { it == PendingOrderState.None } }
        assertTrue(fragment.viewModel.uiState.value is AddAttendeeState.Completed.Finished)
    }

    /** Rules: an order whose registration never arrives stays pending; closing the form clears it. */
    @Test
    fun unmatchedOrderStaysPendingUntilClosed() {
        // No registration was made for ord-not-registered, so no sync can bring an attendee that
        // matches it.
        completeOrder("""{"orderSlug":"ord-not-registered"}""")
        sync()
        // Ten rounds of about 50 ms each, with the main looper drained every time, give a match
        // time to show if one were coming.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals(PendingOrderState.PendingOrder(OrderSummary("ord-not-registered")), component.pendingOrderMutableStore.value)
        assertTrue(fragment.viewModel.uiState.value is AddAttendeeState.Confirming)

        // Closing gives up on the order: the pending state returns to None, the page's state
        // becomes Finished and the overlay hides.
        fragment.binding.close.performClick()
        idleUntil { component.pendingOrderMutableStore.value.takeIf { it == PendingOrderState.None } }
        assertTrue(fragment.viewModel.uiState.value is AddAttendeeState.Completed.Finished)
        assertFalse(overlay.isVisible)
    }
}
