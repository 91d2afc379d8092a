/*
 * Shows the kiosk's attendee search page. It reads the search settings from the activity-scoped
 * kiosk view model to pick the attribute to search and sort by and the sort direction, then builds
 * the result adapter. Next it wires the window insets, buttons and query handler. Last, it starts
 * collectors tied to the view lifecycle for results, loading, check-ins, already-checked and
 * access-denied events. Check-ins emitted by the scanning view model are forwarded to the kiosk
 * view model, which owns the kiosk flow.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.searchAttendee

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentKioskSearchAttendeeBinding
import com.draralin.guestlist.domain.models.AttendeeAttribute
import com.draralin.guestlist.domain.models.KioskMode
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import app.kiosk.search.AttendeeSearchAdapter
import app.kiosk.search.AttendeeSelectHandler
import app.kiosk.search.SearchQueryChangeHandler
import app.attendees.tasks.AttendeeSort
import dagger.hilt.android.AndroidEntryPoint
import utils.launchOnViewLifecycle
import app.kiosk.search.AlreadyCheckedObserver
import app.kiosk.search.LoadingStateObserver
import app.kiosk.search.AccessDeniedObserver
import app.kiosk.search.AttendeesListObserver

/**
 *  Fragment responsible to search [Attendee] on the kiosk mode.
 */
@AndroidEntryPoint
class KioskSearchAttendeeFragment :
    Hilt_KioskSearchAttendeeFragment(R.layout.fragment_kiosk_search_attendee) {

    val binding by viewBinding(FragmentKioskSearchAttendeeBinding::bind)
    val searchViewModel: KioskSearchAttendeeViewModel by viewModels()
    /**
     * Activity-scoped, so this page shares kiosk state with the hosting activity and the other
     * kiosk pages; the other two view models live only as long as this fragment.
     */
    val kioskViewModel: KioskViewModel by activityViewModels()
    val scanningViewModel: AttendeeScanningViewModel by viewModels()
    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    lateinit var searchResultAdapter: AttendeeSearchAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectHandler = AttendeeSelectHandler(this)
        // If the kiosk mode or its settings are not loaded yet, the search mode is null and
        // auto-complete falls back to false.
        val searchSettings = kioskViewModel.kioskMode.value?.settings?.searchSettings
        val searchMode = searchSettings?.searchKeyOption
        val isAutoCompleteEnabled = searchSettings?.isSearchAutoCompleteEnabled ?: false

        binding.searchView.searchOption = searchMode

        // A null search mode, or any option other than EMAIL and NAME_EMAIL, searches by
        // FULL_NAME.
        val searchOption = when (searchMode) {
            KioskMode.Settings.Search.SearchOption.EMAIL -> AttendeeAttribute.EMAIL
            KioskMode.Settings.Search.SearchOption.NAME_EMAIL -> AttendeeAttribute.NAME_AND_EMAIL
            else -> AttendeeAttribute.FULL_NAME
        }

        // Sorts by the chosen attribute; for example, auto-complete enabled gives ascending =
        // false, and disabled gives ascending = true.
        val sortKey = AttendeeSort(
            sortAttribute = searchOption,
            ascending = !isAutoCompleteEnabled
        )

        searchResultAdapter = AttendeeSearchAdapter(
            onAttendeeSelected = selectHandler,
            filterState = sortKey
        )

        with(binding) {
            // Keeps the search view below the status bar
            searchView.setOnApplyWindowInsetsListener { v, insets ->
                v.updatePadding(top = insets.systemWindowInsetTop)
                insets
            }
            // Receives null when the kiosk mode, settings or message is missing.
            searchView.setCustomNoResultsText(kioskViewModel.kioskMode.value?.settings?.searchSettings?.searchResultMessage)
            // Keeps the action buttons above the navigation bar
            actionButtonsContainer.setOnApplyWindowInsetsListener { v, insets ->
                v.updatePadding(bottom = insets.systemWindowInsetBottom)
                insets
            }
            searchResultRv.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = searchResultAdapter
            }
            // Each query change goes to a handler that gets this fragment, so it can reach the
            // view models and adapter.
            searchView.onSearchQueryChanged = SearchQueryChangeHandler(this@KioskSearchAttendeeFragment)
            cancelBt.setOnClickListener {
                // The kiosk's back step (the activity itself ignores the back button).
                kioskViewModel.onBackPressed()
            }
            addBt.setOnClickListener {
                findNavController().navigate(R.id.action_kioskSearchAttendeeFragment_to_uncheckedFormFragment)
            }
        }

        // Runs in the view lifecycle scope, so collection stops when the view is destroyed and
        // restarts with a new collector if the view is recreated.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            searchViewModel.attendees.collect(AttendeesListObserver.AttendeesListCollector(this@KioskSearchAttendeeFragment))
        }

        launchOnViewLifecycle { LoadingStateObserver(this@KioskSearchAttendeeFragment).observe() }
        launchOnViewLifecycle {
            // Every attendee that the scanner reports as checked in is handed to the kiosk view
            // model to move the flow on.
            scanningViewModel.kioskCheckIn.collect { attendee ->
                kioskViewModel.onAttendeeCheckedIn(attendee)
            }
        }
        launchOnViewLifecycle { AlreadyCheckedObserver(this@KioskSearchAttendeeFragment).observe() }
        launchOnViewLifecycle {
            AccessDeniedObserver(this@KioskSearchAttendeeFragment).observe()
        }
        // Tracked each time the view is created, including after returning from the add form.
        kioskViewModel.analyticsService.trackScreen(AnalyticsScreen.KioskAttendeeList)
    }
}
