/*
 * Repeatedly refreshes message data on the attendee-list update timer, running in the caller's
 * coroutine context.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.di.AttendeeListUpdateTimer
import com.draralin.guestlist.domain.models.CoroutineTimer
import com.draralin.guestlist.domain.repositories.MessagesRepository
import kotlin.coroutines.coroutineContext

internal class UpdateAllEventDataInTimerUseCase(
    private val messagesRepository: MessagesRepository,
    @AttendeeListUpdateTimer private val updateTimer: CoroutineTimer,
) {
    suspend operator fun invoke() {
        // The block reports whether to wait before the next run: a positive updated count gives
        // NO_DELAY, and zero or less gives DELAY. A failure reaches the timer as a failed Result
        // rather than as a thrown exception.
        updateTimer.invoke(coroutineContext) {
            runCatching {
                val updatedCount = messagesRepository.updateData()
                if (updatedCount > 0) {
                    CoroutineTimer.ActionResult.NO_DELAY
                } else {
                    CoroutineTimer.ActionResult.DELAY
                }
            }
        }
    }
}
