/*
 * Shows the outcome of checking in an attendee. The attendee arrives as a navigation argument, is
 * mapped to the domain model, and is rendered with full name, ticket type and avatar. The screen
 * then takes success styling, and a screen view is reported through the view model's analytics
 * service.
 */
package com.draralin.guestlist.presentation.features.common

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentCheckInResultBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import dagger.hilt.android.AndroidEntryPoint
import extensions.loadAvatar
import java.util.concurrent.TimeUnit
import ui.CheckInResultFragmentArgs

@AndroidEntryPoint
class CheckInResultFragment : Hilt_CheckInResultFragment(R.layout.fragment_check_in_result) {

    private val viewModel by viewModels<CheckInResultViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // navArgs reads the fragment's arguments on first access, so this line fails if the
        // destination was opened without them.
        val attendee = attendeeArgs.attendee.mapToDomain()
        binding.tvAttendeeFullName.text = attendee.fullName
        binding.tvRegistrationType.text = attendee.ticketTypeName

        val ivAvatar = binding.ivAttendee
        ivAvatar.loadAvatar(attendee)

        val viewBinding = binding
        // The styling is the same for every attendee: a green background, a white check icon and
        // the checked-in label.
        viewBinding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_400))
        viewBinding.ivCheckIcon.setImageResource(R.drawable.ic_check_40_white)
        viewBinding.tvCheckInStatus.text = getString(R.string.checked_in)

        viewModel.analyticsService
            .trackScreen(AnalyticsScreen.CheckInOutResult)
    }

    /**
     * Both delegates resolve on first access, so declaring them below onViewCreated works; binding
     * is valid only while the view exists.
     */
    private val binding by viewBinding(FragmentCheckInResultBinding::bind)
    private val attendeeArgs by navArgs<CheckInResultFragmentArgs>()

    companion object {
        // Two seconds converted to 2,000 milliseconds.
        val RESULT_DISPLAY_MILLIS = TimeUnit.SECONDS.toMillis(2)
    }

}
