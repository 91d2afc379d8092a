package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.KioskRepository

/**
 * Hands a local password to the kiosk repository to store; the subscription use case attaches the
 * repository's stored password to each kiosk mode it publishes.
 */
class StoreActiveKioskModeLocalPasswordUseCase(private val kioskRepository: KioskRepository) {
    suspend operator fun invoke(localPassword: String) {
        kioskRepository.storeActiveKioskModeLocalPassword(localPassword)
    }
}
