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

    private fun Fragment.page(hostId: Int): Fragment? =
        (childFragmentManager.findFragmentById(hostId) as? NavHostFragment)?.childFragmentManager?.let { fm ->
            fm.fragments.lastOrNull { it is OrderByDialogFragment } ?: fm.primaryNavigationFragment
        }

    /** J13: the filter opens from the list; descending order, a ticket type and clear each change the list. */
    @Test
    fun sortAndTicketTypeFilterChangeTheListAndClearResetsIt() {
        val main = SignedIn.launchMain()
        val list = (main.supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as AttendeesFragment
        val names = { list.attendeeAdapter.attendees.map { it.fullName } }
        idleUntil { names().takeIf { it.size == 10 } }
        assertEquals("Alice Moreau", names().first())

        list.binding.headerSection.ivFilter.performClick()
        val drawer = main.supportFragmentManager.findFragmentById(R.id.slideModalFragmentContainer)!!
        val container = idleUntil { drawer.childFragmentManager.primaryNavigationFragment as? FilterContainerFragment }
        val filterPage = idleUntil { container.page(R.id.filterContent) as? MainFilterFragment }
        val filterBinding = filterPage.requireView().getTag(R.id.dataBinding) as MainFilterBinding

        filterBinding.secondLayout.performClick()
        val orderDialog = idleUntil { container.page(R.id.filterContent) as? OrderByDialogFragment }
        orderDialog.binding.radioGroup.check(R.id.descending)
        orderDialog.binding.ok.performClick()
        idleUntil { names().takeIf { it.first() == "Liam O'Brien" } }
        idleUntil { filterBinding.title.text.takeIf { it == "Descending" } }

        filterBinding.filterTicketType.performClick()
        val types = idleUntil { container.page(R.id.filterContent)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val vip = idleUntil { (types.adapter as TicketTypeFilterAdapter).items.indexOfFirst { it.type.name == "VIP" }.takeIf { it >= 0 } }
        idleUntil { types.findViewHolderForAdapterPosition(vip) }.itemView.performClick()
        idleUntil { names().takeIf { it == listOf("Jonas Weber", "Emma Lindqvist", "Alice Moreau") } }

        main.onBackPressedDispatcher.onBackPressed()
        val back = idleUntil { (container.page(R.id.filterContent) as? MainFilterFragment)?.view?.getTag(R.id.dataBinding) as? MainFilterBinding }
        idleUntil { back.footer.text.takeIf { it == "VIP" } }
        back.value.performClick()
        idleUntil { names().takeIf { it.size == 10 && it.first() == "Alice Moreau" } }
    }
}
