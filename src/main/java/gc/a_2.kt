/*
 * Implements KronosClock by delegation: elapsed time comes straight from n, and sync and shutdown
 * calls go to m. The current time comes from m.a() when that is non-null and otherwise from n.
 */
package gc

import com.lyft.kronos.Clock
import com.lyft.kronos.KronosClock
import com.lyft.kronos.KronosTime

class a_2(m: hc.g_2, n: Clock) : KronosClock {
    val m: hc.f_2 = m
    val n: Clock = n

    override fun getElapsedTimeMs(): Long {
        return n.getElapsedTimeMs()
    }

    override fun getCurrentTimeMs(): Long {
        return getCurrentTime().posixTimeMs
    }

    override fun getCurrentTime(): KronosTime {
        // When m.a() returns null, a KronosTime built from n.getCurrentTimeMs() stands in.
        return m.a() ?: KronosTime(n.getCurrentTimeMs(), null)
    }

    /**
     * Unlike getCurrentTime, this has no fallback and returns null whenever m.a() does.
     */
    override fun getCurrentNtpTimeMs(): Long? = m.a()?.posixTimeMs

    override fun sync() = m.sync()

    override fun syncInBackground() = m.syncInBackground()

    override fun shutdown() = m.shutdown()
}
