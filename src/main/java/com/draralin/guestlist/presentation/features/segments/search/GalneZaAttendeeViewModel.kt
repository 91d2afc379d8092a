/*
 * Searches a segment's attendees and publishes the result as UI state. performSearch builds a
 * filter from the current query, collects the repository's attendee flow for the segment, and maps
 * each emission to either a list state or a no-results state.
 */
package com.draralin.guestlist.presentation.features.segments.search

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.draralin.guestlist.domain.models.filter.AttendeeNameAndEmailFilter
import com.draralin.guestlist.domain.repositories.AttendeeRepository
import com.draralin.guestlist.domain.usecases.segment.CheckAttendeeIntoSegmentUseCase
import com.draralin.guestlist.domain.usecases.segment.CheckAttendeeOutOfSegmentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import galneza.ui.SearchState

@HiltViewModel
class GalneZaAttendeeViewModel @Inject internal constructor(
    private val attendeeRepository: AttendeeRepository,
    internal val checkAttendeeIntoSegment: CheckAttendeeIntoSegmentUseCase,
    internal val checkAttendeeOutOfSegment: CheckAttendeeOutOfSegmentUseCase
) : BaseViewModel() {

    lateinit var segmentId: String
    /**
     * The state starts as Initial; uiState is this same mutable object, not a read-only view of
     * it.
     */
    val mutableUiState = MutableStateFlow<SearchState>(SearchState.Initial)
    val uiState = mutableUiState

    var searchQuery: String = ""

    fun performSearch() {
        Logger.log("$segmentId" + "Got segment id: ")
        viewModelScope.launch {
            // A blank query, including the empty default, means no filter, so every attendee of
            // the segment is requested.
            val filter = if (searchQuery.isNotBlank()) {
                AttendeeNameAndEmailFilter.Filter(searchQuery)
            } else { AttendeeNameAndEmailFilter.None }

            // Collection stays active in viewModelScope, so later repository emissions keep
            // updating the state until the view model is cleared.
            attendeeRepository.getAttendeesForSegmentFlow(segmentId, filter).collect {
                if (it.isNotEmpty()) {
                    mutableUiState.value = SearchState.ShowAttendees(segmentId, searchQuery, it)
                } else {
                    mutableUiState.value = SearchState.NoAttendeesFound(searchTerm = searchQuery, segmentId)
                }
            }
        }
    }
}
