package com.draralin.guestlist.presentation.features.segments

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.draralin.guestlist.domain.usecases.SubscribeOnSegmentsListUseCase
import com.draralin.guestlist.domain.usecases.UpdateSegmentRoomFilterUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.refresh.SegmentsScreenState
import app.refresh.SubscribeOnSegmentsJob
import app.refresh.UpdateRoomFilterJob

@HiltViewModel
class SegmentsViewModel @Inject constructor(
    val segmentsListUseCase: SubscribeOnSegmentsListUseCase,
    val updateRoomFilterUseCase: UpdateSegmentRoomFilterUseCase,
) : BaseViewModel() {

    /**
     * Starts as Loading and stays there until the segments flow emits its first list.
     */
    val mutableState = MutableStateFlow<SegmentsScreenState>(SegmentsScreenState.Loading)
    val screenState: StateFlow<SegmentsScreenState> = mutableState

    init {
        // Collection lives in viewModelScope, so it survives configuration changes and ends when
        // the view model is cleared. Each emitted list replaces the whole screen state.
        viewModelScope.launch {
            SubscribeOnSegmentsJob(this@SegmentsViewModel).run()
        }
    }

    /** A room chip was tapped; an empty name (the "all" chip) clears the filter. */
    fun roomClicked(roomName: String) = UpdateRoomFilterJob(this, roomName).run()
}
