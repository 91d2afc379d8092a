/*
 * Holds segment check-in state: the injected use cases and event source, a job handle that the
 * activity uses to start and stop syncing, and state and event flows. Each flow is exposed through
 * a read-only type over its mutable backing flow.
 */
package com.draralin.guestlist.presentation.features.segments.scan

import base.BaseViewModel
import com.draralin.guestlist.domain.models.Segment
import com.draralin.guestlist.domain.state.EventFlow
import com.draralin.guestlist.domain.state.states.segments.SegmentEventState
import com.draralin.guestlist.domain.usecases.SubscribeOnSegmentUseCase
import com.draralin.guestlist.domain.usecases.SyncUpMessagesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import scanner.segment.ScanState

@HiltViewModel
class SegmentCheckInViewModel @Inject constructor(
    val subscribeOnSegmentUseCase: SubscribeOnSegmentUseCase,
    val segmentEventState: EventFlow<SegmentEventState>,
    val syncUpMessagesUseCase: SyncUpMessagesUseCase
) : BaseViewModel() {

    /**
     * The activity sets this on resume and cancels it on pause; it stays null until the first
     * resume.
     */
    var collectJob: Job? = null

    val mutableSegmentId = MutableStateFlow<Segment?>(value = null)
    val segmentId: StateFlow<Segment?> = mutableSegmentId

    /**
     * This has no replay, so events emitted while nothing is collecting are not delivered.
     */
    val mutableEvents: MutableSharedFlow<ScanState> = MutableSharedFlow()
    val events: SharedFlow<ScanState> = mutableEvents
}
