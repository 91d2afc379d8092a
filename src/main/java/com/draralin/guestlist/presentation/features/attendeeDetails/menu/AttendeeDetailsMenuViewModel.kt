/*
 * Gives the attendee details menu the details store's state as a flow, and the analytics service
 * for screen tracking.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails.menu

import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.AttendeeDetailsState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import base.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class AttendeeDetailsMenuViewModel @Inject constructor(
    attendeeDetailsStore: Store<AttendeeDetailsState>,
    val analytics: AnalyticsService,
) : BaseViewModel() {
    /**
     * asFlow() is called once at construction, so every collector uses this same flow.
     */
    val state: Flow<AttendeeDetailsState> = attendeeDetailsStore.asFlow()
}
