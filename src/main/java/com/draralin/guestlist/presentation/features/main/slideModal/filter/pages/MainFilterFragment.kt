package com.draralin.guestlist.presentation.features.main.slideModal.filter.pages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentMainFilterBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import dagger.hilt.android.AndroidEntryPoint
import filterpages.FilterClickListener
import filterpages.FilterValueClickListener

@AndroidEntryPoint
class MainFilterFragment : Fragment(R.layout.fragment_main_filter) {
    private val viewModelProvider: MainFilterViewModel by viewModels()
    private val binding: FragmentMainFilterBinding by viewBinding(FragmentMainFilterBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's binding expressions read both viewModel and context, so both are set before
        // any rebind.
        binding.viewModel = viewModelProvider
        binding.context = requireContext()

        binding.thirdLayout.setOnClickListener(
            FilterClickListener(this, 0),
        )

        binding.secondLayout.setOnClickListener(
            FilterValueClickListener(this, 0),
        )
        binding.firstLayout.setOnClickListener(
            FilterClickListener(this, 1),
        )
        binding.valueText.setOnClickListener(
            FilterValueClickListener(this, 1),
        )
        // Collects only while started and re-evaluates every binding expression on each state
        // emission.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModelProvider.uiState.collect { binding.invalidateAll() }
        }
        // Runs on every view creation, so a recreated view tracks the screen again.
        viewModelProvider.analytics.trackScreen(AnalyticsScreen.AdminFilterSort)
    }
}
