package com.draralin.guestlist.presentation.features.addattendee

import addattendee.AddAttendeeState.ShowWebview
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentAddAttendeeBinding
import com.draralin.guestlist.domain.models.addattendee.OrderSummary
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import lifecycle.launchWithViewLifecycle

@AndroidEntryPoint
class AddAttendeeFragment: Hilt_AddAttendeeFragment(R.layout.fragment_add_attendee) {

    private val binding by viewBinding(FragmentAddAttendeeBinding::bind)
    private val viewModel by viewModels<AddAttendeeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bridge delivers on the UI thread, so the summary is passed to the view model from
        // there.
        binding.webview.onOrderSummaryReceived = { orderSummary: OrderSummary ->
            lifecycleScope.launch {
                viewModel.onRegistrationFinished(orderSummary)
            }
        }
        binding.close.setOnClickListener {
            lifecycleScope.launch {
                viewModel.onCloseTapped()
            }
        }
        // uiState is a StateFlow, so a new collection replays the current state. A recreated view
        // reloads the URL if the state is still ShowWebview, and other states are ignored here.
        launchWithViewLifecycle {
            viewModel.uiState.collect { state ->
                if (state is ShowWebview) {
                    binding.webview.loadUrl(state.url)
                }
            }
        }

        viewModel.trackScreen(AnalyticsScreen.AdminAddAttendee)
    }
}
