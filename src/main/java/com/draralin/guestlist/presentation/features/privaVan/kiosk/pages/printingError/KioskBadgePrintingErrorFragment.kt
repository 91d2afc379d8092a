package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.printingError

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentKioskBadgePrintingErrorBinding
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel
import dagger.hilt.android.AndroidEntryPoint
import utils.launchOnViewLifecycle

@AndroidEntryPoint
class KioskBadgePrintingErrorFragment : Hilt_KioskBadgePrintingErrorFragment(R.layout.fragment_kiosk_badge_printing_error) {

    private val binding by viewBinding(FragmentKioskBadgePrintingErrorBinding::bind)

    // Shared with the hosting activity
    val viewModel by activityViewModels<KioskViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Cancel leaves the printing flow (to the welcome page, or back to the post-check-in
            // page it came from); retry goes back to the printing step.
            cancelBt.setOnClickListener { viewModel.onBackPressed() }
            retryBt.setOnClickListener { viewModel.processScreenState() }
        }
        // The subtitle follows the activity-scoped message, so it shows whatever error the kiosk
        // flow last recorded.
        launchOnViewLifecycle {
            viewModel.printingErrorMessage.collect { message ->
                binding.subtitleTv.text = message
            }
        }
    }
}
