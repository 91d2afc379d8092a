package app.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.tracking.Analytics
import app.tracking.LogSource
import com.draralin.guestlist.presentation.features.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.StandIns
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class TelemetryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    private fun startSignInScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup()
        ShadowLooper.idleMainLooper()
    }

    private fun waitFor(check: () -> Boolean) = idleUntil(20_000) { true.takeIf { check() } }

    /** J31: the screen the sign-in activity tracks reaches the collector. */
    @Test
    fun trackedScreenReachesTheCollector() {
        startSignInScreen()
        waitFor {
            StandIns.collector.events().any { it["type"].toString() == "\"screen\"" && "Initial Login" in it.toString() }
        }
    }

    /** J32: an error logged after the start reaches the intake as a gzipped batch. */
    @Test
    fun loggedErrorReachesTheIntakeGzipped() {
        startSignInScreen()
        waitFor { Analytics.initialized.get() }
        Analytics.sink.logError("printer went away", LogSource.values().first(), null, emptyMap())
        waitFor { StandIns.collector.uploads().any { it.gzipped && "printer went away" in it.body } }
        assertTrue(StandIns.collector.logs().isNotEmpty())
    }
}
