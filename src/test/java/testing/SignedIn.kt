package testing

import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.AppComponent
import app.BaseApplication
import com.draralin.guestlist.domain.models.bodies.SignInBody
import com.draralin.guestlist.domain.usecases.SignInUseCase
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper

/**
 * The program signed in to the stand-in server's seed event (code EXPO27) with the event's data
 * (attendees, kiosk modes) downloaded, through the program's own component.
 */
object SignedIn {
    fun component(): AppComponent {
        val component = ApplicationProvider.getApplicationContext<BaseApplication>().component
        runBlocking {
            component.signInUseCase()(SignInBody("EXPO27"), SignInUseCase.Type.Manual)
            while (component.messagesRepository.updateData() > 0) Unit
        }
        return component
    }

    /** Runs the main looper until the condition holds (work on other threads included), or fails. */
    fun waitUntil(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            SystemClock.sleep(20)
            Thread.sleep(20)
        }
    }
}
