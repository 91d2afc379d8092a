/*
 * Exposes the view model's message sync use case as one suspend call.
 */
package guestlist.segments.checkin

import com.draralin.guestlist.presentation.features.segments.scan.SegmentCheckInViewModel

internal suspend fun SegmentCheckInViewModel.syncUpMessages() {
    syncUpMessagesUseCase.invoke()
}
