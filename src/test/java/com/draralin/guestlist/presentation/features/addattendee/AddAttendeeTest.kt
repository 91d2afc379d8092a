package com.draralin.guestlist.presentation.features.addattendee

import addattendee.AddAttendeeState
import android.view.View
import app.models.AttendeeRecord
import com.draralin.guestlist.domain.models.addattendee.OrderSummary
import com.draralin.guestlist.domain.state.states.addattendee.PendingOrderState
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.draralin.guestlist.domain.state.states.CurrentEventState
import org.junit.Assert.assertEquals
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
import testing.showInHost
import testing.signInAndDownload

@RunWith(RobolectricTestRunner::class)
class AddAttendeeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    private lateinit var fragment: AddAttendeeFragment

    @Before
    fun openForm() {
        signInAndDownload()
        runBlocking { component.updateAutoPrintEventSetting()(false) }
        // The main screen's part: it follows the signed-in event.
        component.mainCoroutineScope.launch { component.subscribeOnEventChangesUseCase()() }
        idleUntil { component.currentEventStateMutableStore.value as? CurrentEventState.Event }
        fragment = showInHost(AddAttendeeFragment())
        assertEquals(
            "https://registration.example/widgets/registration/harbour-tech-expo-2027?widget_id=onsite",
            shadowOf(fragment.binding.webview).lastLoadedUrl,
        )
    }

    /** The auto-print setting outlives the test's app: back to its default. */
    @After
    fun autoPrintOn() = runBlocking { component.updateAutoPrintEventSetting()(true) }

    /** The registration page's part: its order completes and it calls the app's bridge. */
    private fun completeOrder(orderSlug: String) {
        val bridge = shadowOf(fragment.binding.webview).getJavascriptInterface("Android")
        (bridge as AddAttendeeWebView.OrderSummaryBridge).onRegistrationComplete("""{"orderSlug":"$orderSlug"}""")
        idleUntil { fragment.binding.confirming.takeIf { it.visibility == View.VISIBLE } }
    }

    private fun sync() = runBlocking { while (component.messagesRepository.updateData() > 0) Unit }

    /** J17: the site registers the walk-in, the order completes, the registration arrives by sync and is checked in. */
    @Test
    fun walkInIsRegisteredAndCheckedIn() {
        StandIns.server.addRegistration(mapOf(
            "external_id" to "reg-walkin-1", "first_name" to "Maya", "last_name" to "Ortiz",
            "email" to "maya.ortiz@example.com", "registration_type" to "rt-general",
            "barcode" to "HTE-W001", "order_slug" to "ord-walkin-1",
        ))
        completeOrder("ord-walkin-1")
        assertEquals(PendingOrderState.PendingOrder(OrderSummary("ord-walkin-1")), component.pendingOrderMutableStore.value)
        assertEquals(View.GONE, fragment.binding.webview.visibility)

        sync()
        idleUntil {
            component.realm.where(AttendeeRecord::class.java).equalTo("barcode", "HTE-W001").findFirst()
                ?.takeIf { it.isCheckedIn }
        }
        idleUntil { component.pendingOrderMutableStore.value.takeIf { it == PendingOrderState.None } }
    }

    /** Rules: an order whose registration never arrives stays pending; closing the form clears it. */
    @Test
    fun unmatchedOrderStaysPendingUntilClosed() {
        completeOrder("ord-not-registered")
        sync()
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals(PendingOrderState.PendingOrder(OrderSummary("ord-not-registered")), component.pendingOrderMutableStore.value)
        assertTrue(fragment.viewModel.uiState.value is AddAttendeeState.Confirming)

        fragment.binding.close.performClick()
        idleUntil { component.pendingOrderMutableStore.value.takeIf { it == PendingOrderState.None } }
        assertTrue(fragment.viewModel.uiState.value is AddAttendeeState.Completed.Finished)
    }
}
