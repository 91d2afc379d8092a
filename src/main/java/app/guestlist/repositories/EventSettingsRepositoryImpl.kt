/*
 * Persists the auto-print preference in the app's Preferences DataStore. It exposes the preference
 * as an EventSettings flow that emits again whenever the stored preferences change.
 */
package app.guestlist.repositories

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.functions.dataStore
import com.draralin.guestlist.domain.models.EventSettings
import com.draralin.guestlist.domain.repositories.EventSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

internal class EventSettingsRepositoryImpl(
    private val context: Context,
) : EventSettingsRepository {

    override suspend fun getEventSettings(): Flow<EventSettings> =
        context.dataStore.data.map { preferences ->
            EventSettings(
                // Auto print stays on unless it was explicitly turned off
                autoPrint = preferences[autoPrintKey] != false
            )
        }

    override suspend fun updateAutoPrintSetting(isAutoPrintEnabled: Boolean) {
        // withContext with the caller's own context switches no dispatcher, and edit suspends
        // until the write is committed.
        withContext(coroutineContext) {
            context.dataStore.edit { preferences ->
                preferences[autoPrintKey] = isAutoPrintEnabled
            }
        }
    }

    /**
     * This name is what gets saved on disk, so renaming it loses stored choices, which would then
     * read as enabled.
     */
    private val autoPrintKey = booleanPreferencesKey("auto_print")

}
