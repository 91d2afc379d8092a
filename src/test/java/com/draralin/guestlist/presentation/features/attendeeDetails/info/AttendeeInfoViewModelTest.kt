/*
 * Checks the attendee info view model against the component's shared stores. A signed-in main
 * launch fills the attendees store, and the select use case then drives the view model's uiState;
 * the test reads one value from that flow after each selection or clear. The three steps run in
 * order on the same uiState and stores, so each assertion sees the state the previous call left
 * behind.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails.info

import app.attendee.info.AttendeeInfoUiState
import com.draralin.guestlist.domain.state.states.AttendeeDetailsState
import com.draralin.guestlist.domain.state.states.AttendeesState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedIn
import testing.StandIns
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class AttendeeInfoViewModelTest {
    /**
     * Starts StandIns once for the whole class; JvmStatic is needed because JUnit's BeforeClass
     * runs only on a static method.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /** The info page's state: the selected attendee's listed copy with its custom answers (the details store kept in step); one no longer listed keeps the selected copy without answers; none selected is Idle. */
    @Test
    fun theInfoStateShowsTheListedCopyWithItsCustomAnswers() {
        SignedIn.launchMain()
        val component = SignedIn.component
        // A state that is not an AttendeesList counts as empty, so the wait carries on through any
        // other store state until at least ten attendees are held.
        waitUntil { (component.attendeesMutableStore.value as? AttendeesState.AttendeesList)?.attendees.orEmpty().size >= 10 }
        val alice = (component.attendeesMutableStore.value as AttendeesState.AttendeesList).attendees.single { it.fullName == "Alice Moreau" }
        val uiState = component.viewModelFactory.create(AttendeeInfoViewModel::class.java).uiState

        // The copy passed in has a changed first name; the assertion expects "Alice", not "Old",
        // so the page shows the listed attendee matched to that copy, not the copy itself.
        component.selectAttendeeDetailsUseCase()(alice.copy(firstName = "Old"))
        val shown = runBlocking { uiState.first() } as AttendeeInfoUiState.DisplayAttendeeDetails
        assertEquals("Alice", shown.attendee.firstName)
        assertEquals(listOf("51-200"), shown.answers!!.single { it.question.name == "Company size" }.answers!!.map { it.answer })
        // The details store must hold the listed attendee together with the very answers the page
        // shows.
        assertEquals(AttendeeDetailsState.AttendeeDetailsSelected(alice, shown.answers), component.attendeeDetailsMutableStore.value)

        // A registration id not in the list: the page keeps the passed copy as it is, and its
        // answers are null.
        component.selectAttendeeDetailsUseCase()(alice.copy(registrationExternalId = "reg-gone"))
        val gone = runBlocking { uiState.first() } as AttendeeInfoUiState.DisplayAttendeeDetails
        assertEquals("reg-gone", gone.attendee.registrationExternalId)
        assertNull(gone.answers)

        component.clearAttendeeDetailsUseCase()()
        assertEquals(AttendeeInfoUiState.Idle, runBlocking { uiState.first() })
    }
}
