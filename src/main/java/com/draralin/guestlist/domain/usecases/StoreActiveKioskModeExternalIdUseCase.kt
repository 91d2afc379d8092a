package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.KioskRepository

/**
 * Hands an external id to the kiosk repository to store for the active kiosk mode; suspends until
 * that call returns.
 */
class StoreActiveKioskModeExternalIdUseCase(private val kioskRepository: KioskRepository) {
    suspend operator fun invoke(externalId: String) {
        kioskRepository.storeActiveKioskModeExternalId(externalId)
    }
}
