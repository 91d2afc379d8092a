package testing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.draralin.guestlist.domain.models.bodies.SignInBody
import com.draralin.guestlist.domain.usecases.SignInUseCase
import com.draralin.guestlist.presentation.features.login.LoginActivity
import com.draralin.guestlist.presentation.features.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A signed-in start: signs in with the stand-in server's event code through the program's own
 * SignInUseCase, then launches the launcher, which resumes the sign-in and opens the main screen.
 */
object SignedIn {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    val component get() = testing.component

    fun signIn() = runBlocking {
        component.signInUseCase()(SignInBody(StandIns.server.eventCode), SignInUseCase.Type.Manual)
    }

    /** Signs in, starts from the launcher and returns the main screen it opened. */
    fun launchMain(): MainActivity {
        signIn()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LoginActivity::class.java, launch).setup()
        var next = shadowOf(app).nextStartedActivity
        for (i in 0 until 40) {
            if (next != null) break
            idle(1)
            next = shadowOf(app).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        return main
    }

    /** Lets the main looper and the background work (sync over the stand-in server) run a while. */
    fun idle(times: Int = 10) = repeat(times) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(50)
    }
}
