package app.clock

import android.os.SystemClock
import com.lyft.kronos.Clock
import com.lyft.kronos.KronosTime
import com.lyft.kronos.SyncResponseCache

/** The device clock NTP snapshots are read against. */
typealias ClockSettings = Clock

/** One reading of the NTP clock: the time and how long ago the clock last synced. */
typealias ClockReading = KronosTime

/** The device's clocks: wall time, and time since boot (which the user can't change). */
object DeviceClock : Clock {
    override fun getCurrentTimeMs(): Long = System.currentTimeMillis()

    override fun getElapsedTimeMs(): Long = SystemClock.elapsedRealtime()
}

/**
 * Keeps the last NTP sync in memory: the device's wall and elapsed time when it was received and
 * the offset to the server's time. An elapsed time of 0 means nothing is kept.
 */
class ClockStorage : SyncResponseCache {
    override var currentTime = 0L
    override var elapsedTime = 0L
    override var currentOffset = 0L

    override fun clear() {
        currentTime = 0L
        elapsedTime = 0L
        currentOffset = 0L
    }
}
