package com.draralin.guestlist.presentation.features.attendees

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnetec.viewbinding.viewBinding
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.ExperimentalBadgeUtils
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.presentation.features.main.MainViewModel
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import app.attendees.tasks.AttendeeAdapter
import app.attendees.tasks.ObserveAttendeesCoroutine
import app.attendees.tasks.ObserveEventCoroutine
import app.attendees.tasks.ObserveFilterStateCoroutine
import app.attendees.tasks.ObserveIsServerErrorCoroutine
import app.attendees.tasks.ObserveOnAttendeeBlockedCoroutine
import app.attendees.tasks.ObserveOnAttendeeTicketRefundedCoroutine
import dagger.hilt.android.AndroidEntryPoint
import extensions.launchCoroutine

@AndroidEntryPoint
class AttendeesFragment : Hilt_AttendeesFragment(R.layout.fragment_attendees) {

    val binding by viewBinding(ViewBinder)

    private val viewModel by viewModels<AttendeesViewModel>()

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val scanningViewModel by activityViewModels<AttendeeScanningViewModel>()

    lateinit var filterBadge: BadgeDrawable

    lateinit var attendeeAdapter: AttendeeAdapter

    /**
     * Cancels the job the view model last stored so a load does not keep running while the screen
     * is paused. The safe call skips this when no job exists yet.
     */
    override fun onPause() {
        super.onPause()
        viewModel.job?.cancel(null)
    }

    /**
     * Attendees are reloaded on every resume. Together with the cancel in onPause, each visible
     * period gets its own fetch.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchAttendees()
    }

    /**
     * Opts into the Material badge API marked experimental, which BadgeDrawable below relies on.
     */
    @ExperimentalBadgeUtils
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analyticsService.trackScreen(AnalyticsScreen.AdminAttendeeList)

        filterBadge = BadgeDrawable.createFromResource(
            requireContext(), R.xml.filter_badge
        )

        // Row callbacks forward the tapped attendee, and for check-in the chosen action, to the
        // view model.
        attendeeAdapter = AttendeeAdapter(
            requireContext(),
            onAttendeeCheckInClick = { attendee, action ->
                viewModel.updateAttendeeStatus(attendee, action)
            },
            onAttendeeClick = { attendee ->
                viewModel.attendeeClick(attendee)
            }
        )

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = attendeeAdapter
        }

        binding.primaryButton.setOnClickListener {
            // The event name is read when the button is tapped, not when the listener is set, so a
            // later change to it is passed.
            viewModel.openCamera(
                name = mainViewModel.eventName
            )
        }

        binding.listSection.btnTryAgain.setOnClickListener {
            viewModel.fetchAttendees()
        }

        binding.headerSection.ivFilter.setOnClickListener {
            viewModel.goToFilters()
        }

        binding.secondaryButton.setOnClickListener {
            viewModel.openAddAttendeeForm(
                name = mainViewModel.eventName
            )
        }

        // Each observer receives this fragment. filterBadge and attendeeAdapter are lateinit and
        // are assigned above. Reading either before assignment throws
        // UninitializedPropertyAccessException, so these launches must stay after them.
        launchCoroutine {
            ObserveEventCoroutine(this@AttendeesFragment)
        }

        launchCoroutine {
            ObserveAttendeesCoroutine(this@AttendeesFragment)
        }

        launchCoroutine {
            ObserveIsServerErrorCoroutine(this@AttendeesFragment)
        }

        launchCoroutine {
            ObserveFilterStateCoroutine(this@AttendeesFragment)
        }

        launchCoroutine {
            ObserveOnAttendeeBlockedCoroutine(this@AttendeesFragment)
        }

        launchCoroutine {
            ObserveOnAttendeeTicketRefundedCoroutine(this@AttendeesFragment)
        }
    }

    // Hides both loading shimmers and shows the list header.
    internal fun showEmptyState() = with(binding) {
        summarySection.root.visibility = View.GONE
        frame.visibility = View.GONE
        headerSection.root.visibility = View.VISIBLE
    }
}
