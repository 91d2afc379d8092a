package com.draralin.guestlist.presentation.features.addattendee

import addattendee.OrderSummaryHandler
import addattendee.observeState
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import app.databinding.AddAttendeeWebBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import utils.launchOnViewLifecycle

@AndroidEntryPoint
class AddAttendeeFragment: Hilt_AddAttendeeFragment(R.layout.fragment_add_attendee) {

    val binding by viewBinding(AddAttendeeWebBinding::bind)
    val viewModel by viewModels<AddAttendeeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bridge delivers on the UI thread, so the summary is passed to the view model from
        // there.
        binding.webview.onOrderSummaryReceived = OrderSummaryHandler(this)
        binding.close.setOnClickListener {
            lifecycleScope.launch {
                viewModel.onCloseTapped()
                // Close goes back like the back key: the main screen hides the overlay.
                requireActivity().onBackPressed()
            }
        }
        // uiState is a StateFlow, so a new collection replays the current state. A recreated view
        // reloads the URL if the state is still DisplayWebview; StateCollector handles the rest.
        launchOnViewLifecycle {
            observeState(this@AddAttendeeFragment)
        }

        viewModel.trackScreen(AnalyticsScreen.AdminAddAttendee)
    }
}
