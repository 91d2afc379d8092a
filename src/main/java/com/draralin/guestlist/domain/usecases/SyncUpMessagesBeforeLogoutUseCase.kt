/*
 * Runs one message sync before logout and returns true only if it finished without throwing; any
 * exception is swallowed and reported as false.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.MessagesRepository

class SyncUpMessagesBeforeLogoutUseCase(
    private val messagesRepository: MessagesRepository
) {
    suspend operator fun invoke(): Boolean {
        return runCatching {
            messagesRepository.syncUpMessages()
        }.isSuccess
    }
}
