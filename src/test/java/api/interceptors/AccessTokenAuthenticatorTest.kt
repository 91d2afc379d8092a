package api.interceptors

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import com.draralin.guestlist.domain.models.bodies.SignInBody
import com.draralin.guestlist.domain.usecases.SignInUseCase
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
import testing.StandIns
import testing.component

@RunWith(RobolectricTestRunner::class)
class AccessTokenAuthenticatorTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    private fun token() = component.printerPreferences.preferences.readString("token")

    /** J9: an expired access token is refreshed and the call goes through; a revoked one sends the logout broadcast. */
    @Test
    fun expiredTokenIsRefreshedAndRevokedOneLogsOut() {
        runBlocking { component.signInUseCase()(SignInBody(StandIns.server.eventCode), SignInUseCase.Type.Manual) }
        val first = token()

        StandIns.server.expireAccessTokens()
        assertTrue(runBlocking { component.checkInAreaRepository.isCheckInAreaActive() })
        assertNotEquals(first, token())

        StandIns.server.revokeTokens()
        assertTrue(runCatching { runBlocking { component.checkInAreaRepository.isCheckInAreaActive() } }.isFailure)
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(listOf("logout_action"), shadowOf(app).broadcastIntents.map { it.action })
    }
}
