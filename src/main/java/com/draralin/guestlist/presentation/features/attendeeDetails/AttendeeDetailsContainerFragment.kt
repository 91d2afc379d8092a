/*
 * Hosts the attendee details screens inside a nested navigation host and acts as their
 * ToolbarController, so child screens set the shared toolbar title through setTitle. The overrides
 * give the nested host id, the close behaviour and whether back should be handled, all based on
 * whether the details menu is the current destination. The toolbar's back icon calls
 * closeFragment.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentAttendeeDetailsContainerBinding
import slidemodal.ToolbarController

class AttendeeDetailsContainerFragment :
    Hilt_AttendeeDetailsContainerFragment(R.layout.fragment_attendee_details_container), ToolbarController {

    private val binding: FragmentAttendeeDetailsContainerBinding by viewBinding(ViewBinder)

    override fun setTitle(title: String) {
        binding.includeSlideModalToolbar.toolbar.title = title
    }

    // Returns to the details menu first, then leaves it
    override fun getCloseAction(): () -> Unit = {
        if (navController.popBackStack(R.id.attendeeDetailsMenu, false)) {
            navController.navigateUp()
        }
    }

    override fun getNavHostId() = R.id.attendeeDetailsContent

    /**
     * True only while the menu is the current destination; a null current destination gives false.
     */
    override fun shouldHandleBack(): Boolean =
        navController.currentDestination?.id == R.id.attendeeDetailsMenu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.includeSlideModalToolbar.toolbar.navigationIcon =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_back)
        binding.includeSlideModalToolbar.divider.visibility = View.GONE

        binding.includeSlideModalToolbar.toolbar.setNavigationOnClickListener { closeFragment() }
    }

    private object ViewBinder : (View) -> FragmentAttendeeDetailsContainerBinding {
        override fun invoke(p1: View): FragmentAttendeeDetailsContainerBinding {
            return FragmentAttendeeDetailsContainerBinding.bind(p1)
        }
    }
}
