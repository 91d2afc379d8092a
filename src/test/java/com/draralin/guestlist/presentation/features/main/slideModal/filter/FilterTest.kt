/*
 * Drives the attendee list's sort order, sort type and ticket-type filter in two ways: through the
 * filter panel in the right-hand slide modal, and directly through the use cases beneath it. Both
 * tests launch a signed-in main screen, act, then poll with idleUntil until the list reaches the
 * expected shape, so every step waits for asynchronous updates instead of asserting at once. The
 * panel's pages sit in a nested NavHostFragment, and page() digs them out.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.filter

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainFilterBinding
import app.ticketfilter.TicketTypeFilterAdapter
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.attendees.AttendeesFragment
import com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.MainFilterFragment
import com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.OrderByDialogFragment
import com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.SortByDialogFragment
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.TicketType
import com.draralin.guestlist.domain.models.filter.SortOrder
import com.draralin.guestlist.domain.models.filter.SortType
import com.draralin.guestlist.domain.state.states.AttendeesState
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedIn
import testing.StandIns
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class FilterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /**
     * Returns the page shown in this fragment's NavHostFragment with id hostId. An open
     * OrderByDialogFragment or SortByDialogFragment is preferred over the primary navigation
     * fragment. The result is null while the host is not attached, and because callers use the
     * result as non-null, idleUntil keeps trying until it is.
     */
    private fun Fragment.page(hostId: Int): Fragment? =
        (childFragmentManager.findFragmentById(hostId) as? NavHostFragment)?.childFragmentManager?.let { fm ->
            fm.fragments.lastOrNull { it is OrderByDialogFragment || it is SortByDialogFragment } ?: fm.primaryNavigationFragment
        }

    /** The filter opens from the list; descending order, a ticket type and clear each change the list. */
    @Test
    fun sortAndTicketTypeFilterChangeTheListAndClearResetsIt() {
        val main = SignedIn.launchMain()
        // The list page is the primary fragment of the main content's NavHostFragment; the cast
        // throws if another fragment is shown there.
        val list = (main.supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as AttendeesFragment
        val names = { list.attendeeAdapter.attendees.map { it.fullName } }
        // Waiting for all ten attendees keeps the first-name check below from reading a partly
        // filled adapter.
        idleUntil { names().takeIf { it.size == 10 } }
        assertEquals("Alice Moreau", names().first())

        // The filter icon in the list header opens the slide modal; its container and first page
        // appear asynchronously, hence the waits.
        list.binding.headerSection.ivFilter.performClick()
        val drawer = main.supportFragmentManager.findFragmentById(R.id.slideModalFragmentContainer)!!
        val container = idleUntil { drawer.childFragmentManager.primaryNavigationFragment as? FilterContainerFragment }
        val filterPage = idleUntil { container.page(R.id.filterContent) as? MainFilterFragment }
        // Data binding keeps a view's binding in the root view's R.id.dataBinding tag, which is
        // where it is read from here.
        val filterBinding = filterPage.requireView().getTag(R.id.dataBinding) as MainFilterBinding

        // secondLayout opens the order dialog; choosing descending and OK reverses the first name,
        // and the panel's title then shows the order.
        filterBinding.secondLayout.performClick()
        val orderDialog = idleUntil { container.page(R.id.filterContent) as? OrderByDialogFragment }
        orderDialog.binding.radioGroup.check(R.id.descending)
        orderDialog.binding.ok.performClick()
        idleUntil { names().takeIf { it.first() == "Liam O'Brien" } }
        idleUntil { filterBinding.title.text.takeIf { it == "Descending" } }

        // thirdLayout opens the sort-type dialog. Two attendees lead when sorting by check-in
        // status, in either order, so only the set of the first two names is compared.
        filterBinding.thirdLayout.performClick()
        val sortDialog = idleUntil { container.page(R.id.filterContent) as? SortByDialogFragment }
        sortDialog.binding.radioGroup.check(R.id.check_in_status)
        sortDialog.binding.ok.performClick()
        idleUntil { names().takeIf { it.take(2).toSet() == setOf("Bruno Keller", "Daniel Okafor") } }
        idleUntil { filterBinding.caption.text.takeIf { it == "Check-in status" } }

        filterBinding.filterTicketType.performClick()
        // The ticket-type page is found by its RecyclerView id rather than its class; the VIP
        // row's position is looked up among the adapter's items.
        val types = idleUntil { container.page(R.id.filterContent)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val vip = idleUntil { (types.adapter as TicketTypeFilterAdapter).items.indexOfFirst { it.type.name == "VIP" }.takeIf { it >= 0 } }
        // A row's view holder exists only after a layout pass, so it is polled before the click;
        // choosing VIP leaves three attendees.
        idleUntil { types.findViewHolderForAdapterPosition(vip) }.itemView.performClick()
        idleUntil { names().takeIf { it.toSet() == setOf("Jonas Weber", "Emma Lindqvist", "Alice Moreau") } }

        // Back returns to the main filter page with a fresh view, so its binding is fetched again;
        // the footer shows the chosen type, and clicking value restores all ten attendees in their
        // first order.
        main.onBackPressedDispatcher.onBackPressed()
        val back = idleUntil { (container.page(R.id.filterContent) as? MainFilterFragment)?.view?.getTag(R.id.dataBinding) as? MainFilterBinding }
        idleUntil { back.footer.text.takeIf { it == "VIP" } }
        back.value.performClick()
        idleUntil { names().takeIf { it.size == 10 && it.first() == "Alice Moreau" } }
    }

    /** The rules under the list: each sort type in each order orders it; ticket types filter it (any of those chosen), one can be taken off, and clearing them lists all again. */
    @Test
    fun sortTypesInBothOrdersAndTheTicketTypeFilter() {
        // This test skips the UI: it calls the component's use cases and watches the attendees
        // store.
        SignedIn.launchMain()
        val c = SignedIn.component
        // Polls until the store holds an AttendeesList whose attendees pass check; any other state
        // or a failing list keeps it waiting.
        fun shown(check: (List<Attendee>) -> Boolean) =
            idleUntil { (c.attendeesMutableStore.value as? AttendeesState.AttendeesList)?.attendees?.takeIf(check) }

        // Each sort type maps to the field it orders by. Check-in status is compared as the
        // boolean's text, so false comes before true in ascending order.
        val keys = mapOf<SortType, (Attendee) -> String>(
            SortType.Name to { it.firstName }, SortType.CheckInStatus to { it.isCheckedIn.toString() },
            SortType.TicketType to { it.ticketTypeName },
        )
        // Three types in both orders make six rounds; each needs all ten attendees with keys
        // already sorted the requested way, and ties pass either way.
        for ((type, key) in keys) for (order in SortOrder.values()) {
            c.setSortTypeUseCase()(type)
            c.setSortOrderUseCase()(order)
            shown { list ->
                val got = list.map(key)
                list.size == 10 && got == if (order == SortOrder.Ascending) got.sorted() else got.sortedDescending()
            }
        }

        // Ticket types are keyed by name; getValue throws if a name is missing.
        val types = c.getAllTicketTypesUseCase()().associateBy(TicketType::name)
        c.addTicketTypeFilterUseCase()(types.getValue("VIP"))
        c.addTicketTypeFilterUseCase()(types.getValue("Speaker"))
        // Filters combine as any-of: VIP or Speaker gives five attendees, and removing VIP leaves
        // the two speakers.
        shown { list -> list.size == 5 && list.all { it.ticketTypeName in setOf("VIP", "Speaker") } }
        c.removeTicketTypeFilterUseCase()(types.getValue("VIP"))
        shown { list -> list.map { it.firstName }.toSet() == setOf("Bruno", "Ines") }
        c.clearTicketTypeFiltersUseCase()()
        // Clearing every ticket-type filter brings back all ten attendees.
        shown { it.size == 10 }
    }
}
