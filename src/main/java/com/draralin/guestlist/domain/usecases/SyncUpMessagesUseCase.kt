/*
 * Passes a message sync action to the injected timer, run in the calling coroutine's context.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.di.SyncUpMessagesTimer
import com.draralin.guestlist.domain.models.CoroutineTimer
import com.draralin.guestlist.domain.repositories.MessagesRepository
import kotlin.coroutines.coroutineContext

class SyncUpMessagesUseCase(
    private val messagesRepository: MessagesRepository,
    @SyncUpMessagesTimer private val updateTimer: CoroutineTimer,
) {
    suspend operator fun invoke() {
        updateTimer(coroutineContext) {
            // The sync is wrapped so that an exception comes back as a failed Result, printed
            // rather than thrown.
            runCatching {
                messagesRepository.syncUpMessages()
                // A successful sync hands DELAY back to the timer inside the Result.
                CoroutineTimer.ActionResult.DELAY
            }.onFailure(Throwable::printStackTrace)
        }
    }
}
