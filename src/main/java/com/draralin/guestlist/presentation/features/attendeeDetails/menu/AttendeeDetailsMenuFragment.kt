/*
 * Shows the attendee details menu: a list of navigation items, with the toolbar title set from the
 * attendee that is currently selected. The fragment collects the view model's state flow on the
 * view lifecycle and updates the title whenever a selection arrives. The list adapter gets a click
 * handler built around this fragment. The screen view is reported on every view creation.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.daltazo.AttendeeNavAdapter
import app.daltazo.NavItemClickHandler
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentAttendeeDetailsMenuBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.domain.state.states.AttendeeDetailsState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class AttendeeDetailsMenuFragment : Hilt_AttendeeDetailsMenuFragment(R.layout.fragment_attendee_details_menu) {

    private val binding by viewBinding(FragmentAttendeeDetailsMenuBinding::bind)
    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * while the view is rebuilt.
     */
    private val viewModel: AttendeeDetailsMenuViewModel by viewModels()

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AttendeeNavAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted pauses collection while the view is below STARTED, so title
        // updates stop in the background and resume when it is visible again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                when {
                    state is AttendeeDetailsState.AttendeeDetailsSelected -> {
                        // toolbarController() can return null, and the safe call then skips the
                        // title update without failing.
                        toolbarController()?.setTitle(state.attendee.fullName)
                    }
                    state == AttendeeDetailsState.NoAttendeeSelected -> TODO()
                }
            }
        }
        // A new adapter is built on each view creation, so a recreated view never holds the
        // previous view's adapter.
        adapter = AttendeeNavAdapter(
            requireContext(),
            NavItemClickHandler(this)
        )
        binding.rvAttendeeDetails.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAttendeeDetails.adapter = adapter

        viewModel.analytics.trackScreen(AnalyticsScreen.AttendeeDetailsMenu)
    }
}
