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

@HiltViewModel
class SegmentsViewModel @Inject constructor(
    private val segmentsListUseCase: SubscribeOnSegmentsListUseCase,
    private val updateRoomFilterUseCase: UpdateSegmentRoomFilterUseCase,
) : BaseViewModel() {

    /**
     * Starts as Loading and stays there until the segments flow emits its first list.
     */
    private val mutableState = MutableStateFlow<SegmentsScreenState>(SegmentsScreenState.Loading)
    val state: StateFlow<SegmentsScreenState> = mutableState

    init {
        // Collection lives in viewModelScope, so it survives configuration changes and ends when
        // the view model is cleared. Each emitted list replaces the whole Main state.
        viewModelScope.launch {
            segmentsListUseCase(Unit).collect { segments ->
                mutableState.emit(SegmentsScreenState.Main(segments = segments))
            }
        }
    }
}
