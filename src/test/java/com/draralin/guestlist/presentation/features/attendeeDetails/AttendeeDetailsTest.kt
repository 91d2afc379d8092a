/*
 * Walks an attendee's details in the main screen's right drawer. A click on a row of the attendee
 * list opens AttendeeDetailsContainerFragment in the slide modal's NavHostFragment. Its own nested
 * NavHostFragment then shows the menu, the info page or the registration page. Each step waits
 * with waitUntil because navigation, the drawer state in the main view model and the list's data
 * all update asynchronously. Bruno Keller starts checked in, is checked out from the info page and
 * then shows the check-in button on the registration page.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.state.states.MainRightDrawerState
import com.draralin.guestlist.presentation.features.attendeeDetails.info.AttendeeInfoFragment
import com.draralin.guestlist.presentation.features.attendeeDetails.menu.AttendeeDetailsMenuFragment
import com.draralin.guestlist.presentation.features.attendeeDetails.registration.AttendeeRegistrationDetailsFragment
import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment
import com.draralin.guestlist.presentation.features.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedIn
import testing.StandIns
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class AttendeeDetailsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /**
     * The page on screen is the fragment the nav host made primary, not simply its first child.
     */
    private fun NavHostFragment.page(): Fragment? = childFragmentManager.primaryNavigationFragment

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * A TextInputLayout keeps its text in its inner EditText.
     */
    private fun field(view: View, id: Int) = view.findViewById<TextInputLayout>(id).editText!!.text.toString()

    /** A row opens its attendee's details in the right drawer: the menu, the info page with the custom answers and its check-out button, the registration page with the QR code; the toolbar closes it. */
    @Test
    fun aRowOpensTheDetailsWithCustomAnswersAndTheQrCode() {
        val main: MainActivity = SignedIn.launchMain()
        val list = (main.supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment).page() as AttendeesFragment
        // The list must have all 10 of its rows before Bruno's row is searched for.
        waitUntil { list.attendeeAdapter.itemCount == 10 }
        val drawer = main.supportFragmentManager.findFragmentById(R.id.slideModalFragmentContainer) as NavHostFragment
        var container: AttendeeDetailsContainerFragment? = null
        lateinit var pages: NavHostFragment
        lateinit var toolbar: Toolbar
        // Kept as a lambda because the drawer is opened twice, and it rebinds container, pages and
        // toolbar on each open. It scrolls the row into view and idles first, because
        // findViewHolderForAdapterPosition only finds holders that have been laid out.
        val openBruno = {
            val position = list.attendeeAdapter.attendees.indexOfFirst { it.fullName == "Bruno Keller" }
            list.binding.rvAttendeeList.scrollToPosition(position)
            SignedIn.idle(2)
            list.binding.rvAttendeeList.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.llAttendeeInfo).performClick()
            waitUntil { container = drawer.page() as? AttendeeDetailsContainerFragment; container?.view != null }
            assertEquals(MainRightDrawerState.AttendeeDetail.Open, main.viewModel.drawerState.value)
            pages = container!!.childFragmentManager.findFragmentById(R.id.attendeeDetailsContent) as NavHostFragment
            toolbar = container!!.requireView().findViewById(R.id.toolbar)
            waitUntil { pages.page() is AttendeeDetailsMenuFragment && toolbar.title == "Bruno Keller" }
        }
        openBruno()

        // the menu's first row: the info page with the custom answers
        val menu = pages.page()!!.requireView().findViewById<RecyclerView>(R.id.rvAttendeeDetails)
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The custom answers are added as child views of the container. Elvis binds tighter than
        // >, so a page that is not there yet counts as 0 children and the wait goes on.
        waitUntil { (pages.page() as? AttendeeInfoFragment)?.view?.findViewById<ViewGroup>(R.id.container)?.childCount ?: 0 > 0 }
        val info = pages.page()!!.requireView()
        assertEquals("Bruno", field(info, R.id.firstName))
        // The button reads check_out because Bruno starts checked in.
        assertEquals(main.getString(R.string.check_out), text(info, R.id.btnCheckIn))
        val answers = info.findViewById<ViewGroup>(R.id.container)
        // Each answer row has its own question and answer views; single fails if no row, or more
        // than one row, asks about dietary requirements.
        val dietRow = (0 until answers.childCount).map { answers.getChildAt(it) }.single { text(it, R.id.question) == "Dietary requirements" }
        assertEquals("Vegetarian", field(dietRow, R.id.answer))

        // its button checks Bruno out and closes the drawer
        info.findViewById<View>(R.id.btnCheckIn).performClick()
        // The check-out closes the drawer through its state, and the list row then shows Bruno as
        // not checked in.
        waitUntil { main.viewModel.drawerState.value == MainRightDrawerState.AttendeeDetail.Close }
        waitUntil { list.attendeeAdapter.attendees.single { it.fullName == "Bruno Keller" }.isCheckedIn.not() }

        // opened again, the menu's second row: the registration page with the QR code, the ticket type and the check-in button
        openBruno()
        pages.page()!!.requireView().findViewById<RecyclerView>(R.id.rvAttendeeDetails)
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The QR code is rendered into a bitmap, so a BitmapDrawable shows that it has been
        // generated.
        waitUntil { ((pages.page() as? AttendeeRegistrationDetailsFragment)?.view?.findViewById<ImageView>(R.id.ivBarcode)?.drawable) is BitmapDrawable }
        val registration = pages.page()!!.requireView()
        // The registration page replaces the attendee's name in the drawer toolbar with the
        // registration string.
        assertEquals(main.getString(R.string.registration), toolbar.title)
        // Speaker is Bruno's ticket type, and the check_in label shows that the earlier check-out
        // reached this page.
        waitUntil { text(registration, R.id.tvSubText) == "Speaker" && text(registration, R.id.btnCheckIn) == main.getString(R.string.check_in) }

        // the toolbar's arrow closes the drawer (its state; the drawer's slide needs drawing, which Robolectric does not do)
        toolbar.getChildAt((0 until toolbar.childCount).first { toolbar.getChildAt(it) is android.widget.ImageButton }).performClick()
        waitUntil { main.viewModel.drawerState.value == MainRightDrawerState.AttendeeDetail.Close }
    }
}
