/*
 * Keeps track of which kiosk mode is active by storing its external id and local password in the
 * preferences of the injected PrinterPreferences, and reads kiosk mode records from Realm as
 * domain KioskMode values. Preference reads and writes run in the injected scope's context through
 * withContext. Realm queries run in whatever context the caller uses.
 */
package app.guestlist.repositories

import app.messages.RealmOwnerB
import app.models.KioskModeEntity
import prefs.readString
import app.realm.findAllAsFlow
import app.storage.PrinterPreferences
import com.draralin.guestlist.domain.di.DefaultCoroutineScope
import com.draralin.guestlist.domain.models.KioskMode
import com.draralin.guestlist.domain.repositories.KioskRepository
import io.realm.kotlin.toFlow
import io.realm.kotlin.where
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class KioskRepositoryImpl(
    private val database: RealmOwnerB,
    private val securePrefsManager: PrinterPreferences,
    @DefaultCoroutineScope private val coroutineScope: CoroutineScope,
) : KioskRepository {

    /**
     * Both keys are removed, each with its own edit and apply. Removing the external id is what
     * changes the result of isNowActiveKioskMode.
     */
    override suspend fun closeActiveKioskMode() {
        withContext(coroutineScope.coroutineContext) {
            securePrefsManager.preferences.edit().remove(ACTIVE_KIOSK_MODE_EXTERNAL_ID_KEY).apply()
            securePrefsManager.preferences.edit().remove(ACTIVE_KIOSK_MODE_LOCAL_PASSWORD_KEY).apply()
        }
    }

    override suspend fun getActiveKioskModeExternalId(): String {
        return withContext(coroutineScope.coroutineContext) {
            securePrefsManager.preferences.readString(ACTIVE_KIOSK_MODE_EXTERNAL_ID_KEY)
        }
    }

    override suspend fun getActiveKioskModeLocalPassword(): String {
        return withContext(coroutineScope.coroutineContext) {
            securePrefsManager.preferences.readString(ACTIVE_KIOSK_MODE_LOCAL_PASSWORD_KEY)
        }
    }

    /**
     * This is a blocking query that takes the first entity whose externalId matches. When no
     * entity matches, it throws NullPointerException instead of returning null, so callers must
     * handle that.
     */
    override suspend fun getKioskMode(externalId: String): KioskMode {
        return database.realm.where<KioskModeEntity>()
            .equalTo(KioskModeEntity::externalId.name, externalId)
            .findFirst()?.toKioskMode()
            ?: throw NullPointerException("No KioskMode with externalId $externalId in Realm")
    }

    /**
     * filterNotNull drops any null emission from the async lookup, so collectors only ever receive
     * mapped KioskMode values.
     */
    override suspend fun getKioskModeFlow(externalId: String): Flow<KioskMode> {
        return database.realm.where<KioskModeEntity>()
            .equalTo(KioskModeEntity::externalId.name, externalId)
            .findFirstAsync()
            .toFlow()
            .filterNotNull()
            .map { it.toKioskMode() }
    }

    /**
     * Each result set the query emits is converted as a whole into a fresh list of domain models.
     */
    override suspend fun getKioskModesFlow(): Flow<List<KioskMode>> {
        return database.realm.where<KioskModeEntity>()
            .findAllAsFlow()
            .map { results -> results.map { it.toKioskMode() } }
    }

    /**
     * Only the stored external id decides this; the stored password is never consulted.
     */
    override suspend fun isNowActiveKioskMode(): Boolean {
        return getActiveKioskModeExternalId().isNotEmpty()
    }

    override suspend fun storeActiveKioskModeExternalId(externalId: String) {
        withContext(coroutineScope.coroutineContext) {
            securePrefsManager.preferences.edit().putString(ACTIVE_KIOSK_MODE_EXTERNAL_ID_KEY, externalId)
                .apply()
        }
    }

    override suspend fun storeActiveKioskModeLocalPassword(localPassword: String) {
        withContext(coroutineScope.coroutineContext) {
            securePrefsManager.preferences.edit().putString(ACTIVE_KIOSK_MODE_LOCAL_PASSWORD_KEY, localPassword)
                .apply()
        }
    }

    /**
     * The store, read and close methods all share these keys, so renaming one would leave values
     * saved under the old key unreachable.
     */
    private companion object {
        const val ACTIVE_KIOSK_MODE_EXTERNAL_ID_KEY = "active_kiosk_external_id"
        const val ACTIVE_KIOSK_MODE_LOCAL_PASSWORD_KEY = "active_kiosk_local_password"
    }
}
