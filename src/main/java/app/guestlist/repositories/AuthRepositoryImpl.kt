/*
 * Signs the device in and out, refreshes tokens and reports sign-in and kiosk state from stored
 * preferences. signIn picks an API host from the sign-in value and points the base URL interceptor
 * at it. It then calls login through ErrorParser and stores the current event, login time, tokens
 * and check-in area id. refreshToken sends the stored refresh token and saves the returned pair,
 * while logout wipes preferences and the whole Realm.
 */
package app.guestlist.repositories

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.edit
import app.api.AuthApi
import com.draralin.guestlist.data.models.AuthResult
import com.draralin.guestlist.data.models.AuthResultError
import com.draralin.guestlist.data.models.RefreshTokenResult
import com.draralin.guestlist.data.models.RefreshTokenResultError
import com.draralin.guestlist.data.models.bodies.RefreshTokenBodyData
import com.draralin.guestlist.data.models.bodies.mapToData
import com.draralin.guestlist.domain.models.bodies.SignInBody
import com.draralin.guestlist.domain.repositories.AuthRepository
import com.draralin.guestlist.domain.repositories.EventRepository
import com.squareup.moshi.Moshi
import app.realm.executeTransaction as awaitTransaction
import api.errors.ErrorParser
import extensions.adapterOf
import prefs.readString as getStringValue
import api.interceptors.BaseUrlInterceptor
import io.realm.Realm
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.storage.PrinterPreferences
import utils.getDeviceId
import java.util.Date

internal class AuthRepositoryImpl(
    private val context: Context,
    private val authApi: AuthApi,
    private val moshi: Moshi,
    private val realm: Realm,
    private val securePrefsManager: PrinterPreferences,
    private val hostSelectionInterceptor: BaseUrlInterceptor,
    private val eventRepository: EventRepository
) : AuthRepository {
    override suspend fun isAlreadySignIn(): Boolean {
        val accessToken = securePrefsManager.preferences.getStringValue("token")
        // Whitespace-only tokens also count as signed out, because isBlank is used rather than
        // isEmpty.
        return !accessToken.isBlank()
    }

    override suspend fun isKioskModeActive(): Boolean {
        val kioskExternalId = securePrefsManager.preferences.getStringValue("active_kiosk_external_id")
        return !kioskExternalId.isBlank()
    }

    override suspend fun logout() {
        // Every key in this preferences store is removed, including the tokens and
        // check_in_area_external_id, before all Realm objects are deleted in one transaction.
        securePrefsManager.preferences.edit {
            clear()
        }
        realm.awaitTransaction { deleteAll() }
    }

    override suspend fun refreshToken(): RefreshTokenResult {
        val refreshToken = securePrefsManager.preferences.getStringValue("refresh_token")
        val body = RefreshTokenBodyData(refreshToken = refreshToken)
        // Anonymous subclass keeps the generic result and error types available at runtime.
        val request = object : ErrorParser<RefreshTokenResult, RefreshTokenResultError>() {}
        val errorAdapter = moshi.adapterOf(RefreshTokenResultError::class.java)
        // The also block runs only when process returns normally, so if process throws, the stored
        // tokens stay as they were.
        return request.process(errorAdapter) {
            authApi.refreshToken(body)
        }.also {
            securePrefsManager.saveTokens(it.accessToken, it.refreshToken)
        }
    }

    @SuppressLint("HardwareIds")
    override suspend fun signIn(body: SignInBody): AuthResult {
        // The first three characters of the sign-in value select the API environment.
        val baseUrl = when (body.value.take(3)) {
            "stg" -> "https://onsite-api-stg.example/api/mobile/"
            "ci", "dev", "hpn" -> "https://onsite-api-prod.example/api/mobile/"
            else -> "https://onsite-api-prod.example/api/mobile/"
        }
        // Only the "stg" prefix selects the stg host; every other prefix, including "ci", "dev"
        // and "hpn", selects the prod host, so "stg123" goes to stg and "dev9" to prod. The chosen
        // URL is saved in the interceptor's preferences.
        hostSelectionInterceptor.securePrefsManager.preferences.edit {
            putString("base_url", baseUrl)
        }
        // This is set before the login call below, so the host chosen here is already in place
        // when that request runs.
        hostSelectionInterceptor.baseUrl = baseUrl.toHttpUrlOrNull()

        val request = object : ErrorParser<AuthResult, AuthResultError>() {}
        val errorAdapter = moshi.adapterOf(AuthResultError::class.java)
        return request.process(errorAdapter) {
            authApi.login(body.mapToData(getDeviceId(context)))
        }.also {
            // The event is stored before the tokens, so if storeCurrentEvent throws, no tokens or
            // check-in area id are saved.
            eventRepository.storeCurrentEvent(it.checkInArea.event.mapToDomain())
            securePrefsManager.preferences.edit {
                // Records the time of this successful sign-in in epoch milliseconds.
                putLong("last_login_time", Date().time)
            }
            securePrefsManager.saveTokens(it.accessToken, it.refreshToken)
            securePrefsManager.preferences.edit {
                // CheckInAreaRepositoryImpl.isCheckInAreaActive reads this id back to query the
                // area's status.
                putString("check_in_area_external_id", it.checkInArea.externalId)
            }
        }
    }
}
