/*
 * Gives the kiosk search page a flow of attendees taken from the shared attendees store.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.searchAttendee

import base.BaseViewModel
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.AttendeesState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

@HiltViewModel
class KioskSearchAttendeeViewModel @Inject constructor(
    attendeesStateStore: Store<AttendeesState>,
) : BaseViewModel() {
    /**
     * Emissions of any other AttendeesState are dropped, so collectors see nothing until an
     * AttendeesList arrives.
     */
    val attendees = attendeesStateStore
        .asFlow()
        .filterIsInstance<AttendeesState.AttendeesList>()
        .map { it.attendees }
}
