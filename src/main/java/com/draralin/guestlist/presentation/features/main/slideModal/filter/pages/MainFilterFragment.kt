/*
 * Main page of the filter drawer, data-bound to MainFilterViewModel and the context. Four views
 * get click listeners built from this fragment and an index. Each uiState emission makes the
 * binding evaluate its expressions again. The screen is reported to analytics on every
 * onViewCreated.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.filter.pages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import app.databinding.MainFilterBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import dagger.hilt.android.AndroidEntryPoint
import filterpages.FilterClickListener
import filterpages.FilterValueClickListener

@AndroidEntryPoint
class MainFilterFragment : Hilt_MainFilterFragment(R.layout.fragment_main_filter) {
    val viewModelProvider: MainFilterViewModel by viewModels()
    private val binding: MainFilterBinding by viewBinding(MainFilterBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This is set before uiState is collected, so every invalidation evaluates against this
        // view model.
        binding.viewModel = viewModelProvider
        binding.context = requireContext()

        binding.thirdLayout.setOnClickListener(
            FilterClickListener(this, 0),
        )

        binding.secondLayout.setOnClickListener(
            FilterValueClickListener(this, 0),
        )
        binding.filterTicketType.setOnClickListener(
            FilterClickListener(this, 1),
        )
        binding.value.setOnClickListener(
            FilterValueClickListener(this, 1),
        )
        // The emitted state is not used here. invalidateAll only makes the binding re-evaluate all
        // its expressions against the bound view model.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModelProvider.uiState.collect { binding.invalidateAll() }
        }
        viewModelProvider.analytics.trackScreen(AnalyticsScreen.AdminFilterSort)
    }
}
