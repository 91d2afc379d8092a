package com.draralin.guestlist.domain.repositories

import com.draralin.guestlist.domain.models.EventSettings
import kotlinx.coroutines.flow.Flow

interface EventSettingsRepository {
    /**
     * The settings Flow may emit null, so collectors must handle absent settings.
     */
    suspend fun getEventSettings(): Flow<EventSettings?>

    suspend fun updateAutoPrintSetting(autoPrint: Boolean)
}
