/*
 * Provides a stream of badge previews for whichever attendee the details store currently has
 * selected. previewResults reads the store as a flow and keeps only AttendeeDetailsSelected
 * states, so other states produce nothing. For each selected state it asks badgeService for a
 * preview by the attendee's barcode.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails.preview

import androidx.lifecycle.ViewModel
import com.draralin.guestlist.domain.di.MainCoroutineScope
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.service.BadgeService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.AttendeeDetailsState
import com.draralin.guestlist.domain.usecases.PrintUseCase
import com.draralin.guestlist.domain.usecases.TryToCheckInSingleAttendeeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull

@HiltViewModel
class BadgePreviewViewModel @Inject constructor(
    private val badgeService: BadgeService,
    val attendeeDetailsStore: Store<AttendeeDetailsState>,
    @Suppress("unused") private val checkInUseCase: TryToCheckInSingleAttendeeUseCase,
    @MainCoroutineScope val mainCoroutineScope: CoroutineScope,
    val analytics: AnalyticsService,
    val printUseCase: PrintUseCase
) : ViewModel() {

    val previewResults =
        attendeeDetailsStore.asFlow()
            .filterIsInstance<AttendeeDetailsState.AttendeeDetailsSelected>()
            .mapNotNull {
                // A null preview is dropped by mapNotNull, so collectors get no emission for that
                // selection rather than an empty value.
                badgeService.getBadgesPreview(it.attendee.barcode)
            }
}
