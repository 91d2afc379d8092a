package com.draralin.guestlist.domain.repositories

import com.draralin.guestlist.domain.models.KioskMode
import kotlinx.coroutines.flow.Flow

interface KioskRepository {
    suspend fun getKioskModeFlow(externalId: String): Flow<KioskMode?>

    /**
     * Both the Flow and the list it emits are nullable.
     */
    suspend fun getKioskModesFlow(): Flow<List<KioskMode>?>

    /**
     * A one-shot lookup by external id that returns null when nothing is found.
     */
    suspend fun getKioskMode(kioskModeExternalId: String): KioskMode?

    suspend fun getActiveKioskModeExternalId(): String?

    suspend fun closeActiveKioskMode()

    suspend fun storeActiveKioskModeExternalId(externalId: String)

    suspend fun isNowActiveKioskMode(): Boolean

    /**
     * Nullable, so the active kiosk mode may have no local password.
     */
    suspend fun getActiveKioskModeLocalPassword(): String?

    suspend fun storeActiveKioskModeLocalPassword(localPassword: String)
}
