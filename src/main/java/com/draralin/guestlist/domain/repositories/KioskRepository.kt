package com.draralin.guestlist.domain.repositories

import com.draralin.guestlist.domain.models.KioskMode
import kotlinx.coroutines.flow.Flow

interface KioskRepository {
    suspend fun getKioskModeFlow(externalId: String): Flow<KioskMode>

    suspend fun getKioskModesFlow(): Flow<List<KioskMode>>

    /**
     * A one-shot lookup by external id that throws NullPointerException when nothing is found.
     */
    suspend fun getKioskMode(kioskModeExternalId: String): KioskMode

    /**
     * Empty when no kiosk mode is active.
     */
    suspend fun getActiveKioskModeExternalId(): String

    suspend fun closeActiveKioskMode()

    suspend fun storeActiveKioskModeExternalId(externalId: String)

    suspend fun isNowActiveKioskMode(): Boolean

    /**
     * Empty when the active kiosk mode has no local password.
     */
    suspend fun getActiveKioskModeLocalPassword(): String

    suspend fun storeActiveKioskModeLocalPassword(localPassword: String)
}
