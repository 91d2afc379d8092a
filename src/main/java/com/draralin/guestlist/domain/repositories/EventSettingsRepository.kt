package com.draralin.guestlist.domain.repositories

import com.draralin.guestlist.domain.models.EventSettings
import kotlinx.coroutines.flow.Flow

interface EventSettingsRepository {
    /**
     * Emits the current settings, and again after each change.
     */
    suspend fun getEventSettings(): Flow<EventSettings>

    suspend fun updateAutoPrintSetting(autoPrint: Boolean)
}
