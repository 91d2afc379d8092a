/*
 * Hosts the attendee list screen and drives it from its view models. When the view is created it
 * records a screen-view analytics event, builds the filter badge and the list adapter, wires the
 * click handlers, and starts six observers that each run in their own coroutine. Fetching follows
 * the resume/pause pair: every onResume calls fetchAttendees, and every onPause cancels the view
 * model's job. viewModel belongs to this fragment, while mainViewModel and scanningViewModel are
 * shared with the host activity.
 */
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
import android.content.Intent
import app.attendees.tasks.AttendeeAdapter
import app.attendees.tasks.AttendeeClickListener
import app.attendees.tasks.AttendeeClickReference
import app.attendees.tasks.CheckInActionReference
import app.attendees.tasks.observeAttendeesCoroutine
import app.attendees.tasks.observeEventCoroutine
import app.attendees.tasks.observeFilterStateCoroutine
import app.attendees.tasks.observeIsServerErrorCoroutine
import app.attendees.tasks.observeOnAttendeeBlockedCoroutine
import app.attendees.tasks.observeOnAttendeeTicketRefundedCoroutine
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningActivity
import dagger.hilt.android.AndroidEntryPoint
import utils.launchOnViewLifecycle as launchCoroutine

@AndroidEntryPoint
class AttendeesFragment : Hilt_AttendeesFragment(R.layout.fragment_attendees) {

    /**
     * Delegates creation of the binding to ViewBinder, which maps the fragment's inflated root
     * view to a ScreenBinding.
     */
    val binding by viewBinding(ViewBinder)

    val viewModel by viewModels<AttendeesViewModel>()

    /**
     * activityViewModels scopes this instance to the host activity, so other fragments of that
     * activity get the same object and it outlives this fragment.
     */
    val mainViewModel by activityViewModels<MainViewModel>()

    val scanningViewModel by activityViewModels<AttendeeScanningViewModel>()

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterBadge: BadgeDrawable

    lateinit var attendeeAdapter: AttendeeAdapter

    override fun onPause() {
        super.onPause()
        // The safe call makes this a no-op when no job has been stored yet.
        viewModel.job?.cancel(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the scanner activity opened by
        // primaryButton, so the list is fetched again after scanning.
        viewModel.fetchAttendees()
    }

    @ExperimentalBadgeUtils
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analyticsService.trackScreen(AnalyticsScreen.AdminAttendeeList)

        filterBadge = BadgeDrawable.createFromResource(
            requireContext(), R.xml.filter_badge
        )

        // The adapter needs a Context, so it can only be built once the fragment is attached,
        // which holds by onViewCreated.
        attendeeAdapter = AttendeeAdapter(
            requireContext(),
            onCheckInAction = CheckInActionReference(this),
            onAttendeeClick = AttendeeClickReference(this)
        )

        binding.rvAttendeeList.apply {
            // LinearLayoutManager with no orientation argument lays the attendee rows out
            // vertically.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = attendeeAdapter
        }

        binding.primaryButton.setOnClickListener {
            // Opens the staff scanner (check-in mode).
            startActivity(Intent(requireContext(), AttendeeScanningActivity::class.java))
        }

        binding.includeTryAgain.btnTryAgain.setOnClickListener {
            viewModel.fetchAttendees()
        }

        // The filter icon and the secondary button share one listener type; only the integer
        // passed with it (1 here, 0 below) differs.
        binding.headerSection.ivFilter.setOnClickListener(AttendeeClickListener(this, 1))

        binding.secondaryButton.setOnClickListener(AttendeeClickListener(this, 0))

        // Each observer gets its own coroutine, so one that suspends indefinitely does not hold up
        // the others.
        launchCoroutine {
            observeEventCoroutine()
        }

        launchCoroutine {
            observeAttendeesCoroutine()
        }

        launchCoroutine {
            observeIsServerErrorCoroutine()
        }

        launchCoroutine {
            observeFilterStateCoroutine()
        }

        launchCoroutine {
            observeOnAttendeeBlockedCoroutine()
        }

        launchCoroutine {
            observeOnAttendeeTicketRefundedCoroutine()
        }
    }

    // Hides both loading shimmers and shows the list header.
    internal fun showEmptyState() = with(binding) {
        summarySection.root.visibility = View.GONE
        frame.visibility = View.GONE
        headerSection.root.visibility = View.VISIBLE
    }
}
