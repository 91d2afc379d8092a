package keynoteinfo

import com.draralin.guestlist.domain.models.Segment

/**
 * The keynote dialog's state: Idle until its segment is known, then Content with that segment.
 */
sealed class KeynoteUiState {
    object Idle : KeynoteUiState()

    data class Content(val segment: Segment) : KeynoteUiState()
}
