/*
 * Drives the token authenticator end to end under Robolectric. A signed-in main screen calls the
 * check-in area repository while StandIns.server first expires the tokens and then revokes them.
 * The stored token in the printer preferences shows which happened: a refresh changes it, and a
 * sign-out empties it.
 */
package api.interceptors

import com.draralin.guestlist.presentation.features.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.readString
import testing.SignedIn
import testing.StandIns
import testing.component
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class AccessTokenAuthenticatorTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /**
     * Read again on each call, because the refresh rewrites the token and sign-out leaves it
     * empty, which readString reports as "".
     */
    private fun token() = component.printerPreferences.preferences.readString("token")

    /** An expired access token is refreshed and the call goes through; a revoked one logs the main screen out. */
    @Test
    fun expiredTokenIsRefreshedAndRevokedOneLogsOut() {
        val main = SignedIn.launchMain()
        val first = token()

        StandIns.server.expireAccessTokens()
        assertTrue(runBlocking { component.checkInAreaRepository.isCheckInAreaActive() })
        assertNotEquals(first, token())

        StandIns.server.revokeTokens()
        assertTrue(runCatching { runBlocking { component.checkInAreaRepository.isCheckInAreaActive() } }.isFailure)
        // Sign-out runs asynchronously, so this waits until the next started activity is
        // LoginActivity before checking that the main screen is finishing.
        idleUntil { shadowOf(SignedIn.app).nextStartedActivity?.takeIf { it.component?.className == LoginActivity::class.java.name } }
        assertTrue(main.isFinishing)
        assertEquals("", token())
    }
}
