/*
 * Checks the observability start-up from the sign-in screen outward. Each test launches
 * LoginActivity with the package's launch intent. It then polls StandIns.collector until a tracked
 * screen, a gzipped log batch or a log entry with the expected date shows up. Tests that log by
 * hand first wait for Analytics.initialized, since Analytics.sink is only set by the start-up.
 */
package app.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.tracking.Analytics
import app.tracking.LogSource
import com.draralin.guestlist.presentation.features.login.LoginActivity
import kotlin.math.abs
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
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
        // Drains the main looper so work the activity posted during setup runs before polling
        // starts.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Polls for up to 20 000 ms because uploads and the clock sync happen on other threads;
     * true.takeIf turns the Boolean into the non-null value that idleUntil waits for.
     */
    private fun waitFor(check: () -> Boolean) = idleUntil(20_000) { true.takeIf { check() } }

    /** The screen the sign-in activity tracks reaches the collector. */
    @Test
    fun trackedScreenReachesTheCollector() {
        startSignInScreen()
        waitFor {
            // Events are JSON objects, so a string field prints with its quotes: a type of screen
            // compares equal to the text "\"screen\"".
            StandIns.collector.events().any { it["type"].toString() == "\"screen\"" && "Initial Login" in it.toString() }
        }
    }

    /** An error logged after the start reaches the intake as a gzipped batch. */
    @Test
    fun loggedErrorReachesTheIntakeGzipped() {
        startSignInScreen()
        waitFor { Analytics.initialized.get() }
        Analytics.sink.logError("printer went away", LogSource.values().first(), null, emptyMap())
        // Both the body and the gzipped flag are checked, so an upload that skipped the
        // GzipInterceptor would not count.
        waitFor { StandIns.collector.uploads().any { it.gzipped && "printer went away" in it.body } }
        assertTrue(StandIns.collector.logs().isNotEmpty())
    }

    /** The logs client's clock syncs against the time server, so entries carry its time. */
    @Test
    fun logEntriesAreDatedByTheTimeServersClock() {
        startSignInScreen()
        waitFor { Analytics.initialized.get() }
        // A new entry is logged each round because early entries may be dated before the NTP clock
        // has synced. An entry passes when its date is within 60 000 ms of device time plus
        // NTP_OFFSET_MS; with an offset of, say, 3 600 000 ms, an entry logged at device time t
        // needs a date between t + 3 540 000 and t + 3 660 000.
        waitFor {
            Analytics.sink.logError("clock check", LogSource.values().first(), null, emptyMap())
            // Gives the background write and upload a moment before the collector is read again.
            Thread.sleep(200)
            StandIns.collector.logs().any {
                "clock check" in it.toString() &&
                    abs(it["date"]!!.jsonPrimitive.long - System.currentTimeMillis() - StandIns.NTP_OFFSET_MS) < 60_000
            }
        }
    }
}
