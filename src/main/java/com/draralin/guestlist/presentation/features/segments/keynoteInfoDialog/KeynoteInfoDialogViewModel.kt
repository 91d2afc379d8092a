/*
 * Loads one segment for the keynote dialog and exposes it as a state flow that starts at Idle and
 * moves to Content.
 */
package com.draralin.guestlist.presentation.features.segments.keynoteInfoDialog

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.draralin.guestlist.domain.usecases.SubscribeOnSegmentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import keynoteinfo.KeynoteUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class KeynoteInfoDialogViewModel @Inject constructor(
    private val segmentUseCase: SubscribeOnSegmentUseCase,
) : BaseViewModel() {

    private val uiState = MutableStateFlow<KeynoteUiState>(KeynoteUiState.Idle)
    val state: StateFlow<KeynoteUiState> = uiState

    fun loadKeynoteSegment(segmentId: String?) {
        // A null id leaves the state at Idle. Each call starts a new collection that lasts until
        // the view model is cleared, and null segments from the use case are dropped, so the last
        // Content stays shown.
        if (segmentId != null) {
            viewModelScope.launch {
                segmentUseCase(segmentId).filterNotNull().collect { segment ->
                    uiState.emit(KeynoteUiState.Content(segment))
                }
            }
        }
    }
}
