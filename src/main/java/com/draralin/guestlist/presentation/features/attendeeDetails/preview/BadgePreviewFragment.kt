/*
 * Shows a preview of an attendee's badges, with cancel and print buttons. When the view is
 * created, the fragment wires both buttons and puts the preview view into its loading state. It
 * then collects preview results from the view model and draws the badges from each successful
 * result. The screen view is tracked after this setup.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails.preview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elnetec.viewbinding.viewBinding
import app.databinding.BadgePreviewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.domain.service.BadgeService
import dagger.hilt.android.AndroidEntryPoint
import kiosk.BackClickListener
import kiosk.ClickDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BadgePreviewFragment : Hilt_BadgePreviewFragment(R.layout.dialog_badge_preview) {
    private val binding by viewBinding(BadgePreviewBinding::bind)
    val viewModel by viewModels<BadgePreviewViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClickListener(BackClickListener(this, 6))
        binding.btnPrint.setOnClickListener(ClickDispatcher(this, 6))
        // Runs on the view lifecycle's scope, so collection is cancelled when the view is
        // destroyed; unlike launchWhenStarted, it is not paused while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            // Set before collecting starts, so loading stays visible until a Success replaces it
            // with badges.
            binding.viewBadgePreview.showLoading()
            viewModel.previewResults.collect { result: BadgeService.PreviewResult ->
                when (result) {
                    is BadgeService.PreviewResult.Success -> {
                        // Each Success redraws with its own badge list; other result types leave
                        // the view unchanged.
                        binding.viewBadgePreview.showPreviews(result.badges)
                    }
                    else -> Unit
                }
            }
        }

        // Kept outside the coroutine because collect suspends until the flow ends, which would
        // delay tracking.
        viewModel.analytics.trackScreen(AnalyticsScreen.AttendeeDetailsBadgePreview)
    }
}
